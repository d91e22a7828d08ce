// Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common): the image handed to the detector,
// which (a stand-in too) finds no faces in it.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

public class InputImage {
    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage();
    }
}
