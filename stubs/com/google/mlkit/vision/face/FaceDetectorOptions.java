// Stand-in for ML Kit's FaceDetectorOptions (com.google.mlkit:face-detection), with the
// constructor the app calls: landmark, contour, classification and performance modes, tracking,
// minimum face size, executor. The stand-in detector finds no faces, so it reads none of them.
package com.google.mlkit.vision.face;

import java.util.concurrent.Executor;

public class FaceDetectorOptions {
    public FaceDetectorOptions(int landmarkMode, int contourMode, int classificationMode, int performanceMode,
                               boolean trackingEnabled, float minFaceSize, Executor executor) {
    }
}
