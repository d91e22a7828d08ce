// Stand-in for PyTorch Mobile's PyTorchAndroid (org.pytorch:pytorch_android): the thread count of
// the forward pass, which the identity model does not use.
package org.pytorch;

public final class PyTorchAndroid {
    static int numThreads;

    public static void setNumThreads(int numThreads) {
        PyTorchAndroid.numThreads = numThreads;
    }
}
