// Stand-in for OpenCV's Android-only org.opencv.android.Utils: copies an ARGB_8888 bitmap's
// pixels into an 8-bit RGBA Mat and an 8-bit 1, 3 or 4 channel Mat (gray, RGB, RGBA) back.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

/**
 * Copies pixels between bitmaps and 8-bit Mats, ignoring both alpha-premultiply flags, which the
 * library honours.
 */
public class Utils {

    public static void bitmapToMat(Bitmap bmp, Mat mat, boolean unPremultiplyAlpha) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] pixels = new int[w * h];
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] data = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            data[i * 4] = (byte) (pixels[i] >> 16);
            data[i * 4 + 1] = (byte) (pixels[i] >> 8);
            data[i * 4 + 2] = (byte) pixels[i];
            data[i * 4 + 3] = (byte) (pixels[i] >>> 24);
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, data);
    }

    /**
     * Unlike the library, this checks neither the Mat type nor the sizes.
     */
    public static void matToBitmap(Mat mat, Bitmap bmp, boolean premultiplyAlpha) {
        int n = mat.channels();
        int[] pixels = new int[mat.rows() * mat.cols()];
        byte[] data = new byte[pixels.length * n];
        mat.get(0, 0, data);
        for (int i = 0; i < pixels.length; i++) {
            int r = data[i * n] & 0xff;
            int g = n == 1 ? r : data[i * n + 1] & 0xff;
            int b = n == 1 ? r : data[i * n + 2] & 0xff;
            int a = n == 4 ? data[i * n + 3] & 0xff : 255;
            pixels[i] = a << 24 | r << 16 | g << 8 | b;
        }
        bmp.setPixels(pixels, 0, mat.cols(), 0, 0, mat.cols(), mat.rows());
    }
}
