// Stand-in for OpenCV's Android-only loader callback (org.opencv.android.BaseLoaderCallback, for
// the OpenCV Manager): holds the context, receives the loading status and finishes the activity.
package org.opencv.android;

import android.app.Activity;
import android.content.Context;

public class BaseLoaderCallback {
    public Context mAppContext;

    public BaseLoaderCallback(Context context) {
        this.mAppContext = context;
    }

    public void onManagerConnected(int status) {
    }

    public void finish() {
        ((Activity) mAppContext).finish();
    }
}
