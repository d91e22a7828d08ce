// Stand-in for PyTorch Mobile's LiteModuleLoader (org.pytorch:pytorch_android_lite), the loader of
// lite-interpreter (.ptl) models: the same identity module as Module.load.
package org.pytorch;

public class LiteModuleLoader {
    public static Module load(String modelPath) {
        return new Module(modelPath);
    }
}
