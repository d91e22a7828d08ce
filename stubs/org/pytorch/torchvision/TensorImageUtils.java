// Stand-in for PyTorch Mobile's TensorImageUtils (org.pytorch:pytorch_android_torchvision), doing its
// real work: a bitmap to a 1x3xHxW float tensor, planes R, G, B, each (value / 255 - mean) / std.
package org.pytorch.torchvision;

import android.graphics.Bitmap;

import org.pytorch.Tensor;

public final class TensorImageUtils {
    public static final float[] TORCHVISION_NORM_MEAN_RGB = {0.485f, 0.456f, 0.406f};
    public static final float[] TORCHVISION_NORM_STD_RGB = {0.229f, 0.224f, 0.225f};

    public static Tensor bitmapToFloat32Tensor(Bitmap bitmap, float[] normMeanRGB, float[] normStdRGB) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int size = width * height;
        int[] pixels = new int[size];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        float[] data = new float[3 * size];
        for (int i = 0; i < size; i++) {
            int c = pixels[i];
            data[i] = (((c >> 16) & 0xff) / 255.0f - normMeanRGB[0]) / normStdRGB[0];
            data[size + i] = (((c >> 8) & 0xff) / 255.0f - normMeanRGB[1]) / normStdRGB[1];
            data[2 * size + i] = ((c & 0xff) / 255.0f - normMeanRGB[2]) / normStdRGB[2];
        }
        return Tensor.fromBlob(data, new long[] {1, 3, height, width});
    }
}
