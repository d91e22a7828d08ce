// Stand-in for the OK button of OpenCV's Android-only loader dialogs (org.opencv.android): it
// finishes through the loader callback.
package org.opencv.android;

import android.content.DialogInterface;

public class FinishClickListener implements DialogInterface.OnClickListener {
    public final BaseLoaderCallback callback;

    public FinishClickListener(BaseLoaderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.finish();
    }
}
