/*
 * Runnable that shows the face painting result once processing ends, reading the bitmaps kept in
 * FaceDetectActivity's static fields. It is built with a mode, and mode 0 posts a mode 1 instance
 * to the UI thread to do the hiding.
 */
package app.listener2;

import android.widget.RelativeLayout;

import com.ixnezo.aiphotoenhancer.activity.FacePaintingActivity;

public final class FacePaintingUiUpdater implements Runnable {

    public final int mode;

    public final FacePaintingActivity activity;

    public FacePaintingUiUpdater(FacePaintingActivity facePaintingActivity, int mode) {
        this.mode = mode;
        this.activity = facePaintingActivity;
    }

    // Mode 0 hides the loading view on the UI thread and shows the processed image; other modes only hide the loading view
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                FacePaintingActivity facePaintingActivity = this.activity;
                facePaintingActivity.runOnUiThread(new FacePaintingUiUpdater(facePaintingActivity, 1));
                if (FaceDetectActivity.originalBitmap != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) facePaintingActivity.imageView.getLayoutParams();
                    float ratio = (float) FaceDetectActivity.originalBitmap.getHeight() / FaceDetectActivity.originalBitmap.getWidth();
                    // The height matches the original's proportions at the view's present width. A
                    // 3000x4000 original in a 1080 px wide view gives a ratio of 1.333 and a
                    // height of 1440.
                    layoutParams.height = (int) (facePaintingActivity.imageView.getWidth() * ratio);
                    facePaintingActivity.imageView.setLayoutParams(layoutParams);
                    facePaintingActivity.imageView.setImage(FaceDetectActivity.processedBitmap);
                } else {
                    System.out.println("bm = null");
                }
                return;
            default:
                // 4 is View.INVISIBLE, so the progress layout is hidden but keeps its space.
                this.activity.progressLayout.setVisibility(4);
                return;
        }
    }
}
