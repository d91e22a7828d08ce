package app.common;

/**
 * The app's holder of two values and a kind. For the config getValue function: kind 4 holds a key
 * prefix in second, any other kind an app id in first and a config.ConfigStore in second. The face
 * logger keeps the detector settings in first and the error code in second.
 */
public final class ValueHolder {

    public final int kind;
    public Object first;
    public Object second;

    public ValueHolder(int kind) {
        this.kind = kind;
    }

}
