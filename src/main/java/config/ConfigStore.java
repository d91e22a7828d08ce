package config;

import java.util.HashMap;
import java.util.Map;

/** The remote-config values: namespace (app id) to key/value map. */
public final class ConfigStore {

    public final Map<String, Map<String, String>> namespaceValues = new HashMap<>();

}
