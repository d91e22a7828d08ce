// Stand-in for PyTorch Mobile's Module (org.pytorch:pytorch_android): the runtime cannot run here,
// so load() reads the model file and the module gives back its input (an identity model).
package org.pytorch;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Module {
    Module(String modelPath) {
        try {
            Files.readAllBytes(Paths.get(modelPath));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Module load(String modelPath) {
        return new Module(modelPath);
    }

    public IValue forward(IValue... inputs) {
        return inputs[0];
    }
}
