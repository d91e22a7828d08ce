/*
 * Runnable that puts the colorization result on screen once processing ends, reading the bitmaps
 * kept in FaceDetectActivity's static fields. It is created with a mode, and in mode 0 it re-posts
 * a mode 1 copy of itself for the hiding step.
 */
package app.listener2;

import android.widget.RelativeLayout;

import com.ixnezo.aiphotoenhancer.activity.ColorizationActivity;

public final class ColorizationUiUpdater implements Runnable {

    public final int mode;

    public final ColorizationActivity activity;

    public ColorizationUiUpdater(ColorizationActivity colorizationActivity, int mode) {
        this.mode = mode;
        this.activity = colorizationActivity;
    }

    // Mode 0 hides the loading view on the UI thread and shows the processed image; other modes only hide the loading view
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ColorizationActivity colorizationActivity = this.activity;
                colorizationActivity.runOnUiThread(new ColorizationUiUpdater(colorizationActivity, 1));
                if (FaceDetectActivity.originalBitmap != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) colorizationActivity.imageView.getLayoutParams();
                    float ratio = (float) FaceDetectActivity.originalBitmap.getHeight() / FaceDetectActivity.originalBitmap.getWidth();
                    // The height keeps the original's aspect ratio at the view's current width. A
                    // 1000x500 original in an 800 px wide view gives a ratio of 0.5 and a height
                    // of 400.
                    layoutParams.height = (int) (colorizationActivity.imageView.getWidth() * ratio);
                    colorizationActivity.imageView.setLayoutParams(layoutParams);
                    colorizationActivity.imageView.setImage(FaceDetectActivity.processedBitmap);
                } else {
                    System.out.println("bm = null");
                }
                return;
            default:
                // 4 is View.INVISIBLE, so the hidden progress layout still occupies its space.
                this.activity.progressLayout.setVisibility(4);
                return;
        }
    }
}
