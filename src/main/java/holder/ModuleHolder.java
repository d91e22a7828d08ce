package holder;

import org.pytorch.Module;

/**
 * Holds a loaded PyTorch model.
 */
public class ModuleHolder {
    public Module module;
}
