// Stand-in for ML Kit's FaceDetectorOptions (com.google.mlkit:face-detection), with the
// constructor the app calls: landmark, contour, classification and performance modes, tracking,
// minimum face size, executor.
package com.google.mlkit.vision.face;

import java.util.concurrent.Executor;

public class FaceDetectorOptions {
    public final int landmarkMode, contourMode, classificationMode, performanceMode;
    public final boolean trackingEnabled;
    public final float minFaceSize;
    public final Executor executor;

    public FaceDetectorOptions(int landmarkMode, int contourMode, int classificationMode, int performanceMode,
                               boolean trackingEnabled, float minFaceSize, Executor executor) {
        this.landmarkMode = landmarkMode;
        this.contourMode = contourMode;
        this.classificationMode = classificationMode;
        this.performanceMode = performanceMode;
        this.trackingEnabled = trackingEnabled;
        this.minFaceSize = minFaceSize;
        this.executor = executor;
    }
}
