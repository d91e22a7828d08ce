/*
 * Runnable that puts the cartoonize result on screen once processing ends, reading the bitmaps
 * kept in FaceDetectActivity's static fields. The activity creates it with a mode, and it re-posts
 * itself with mode 1 for the hiding step.
 */
package app.listener2;

import android.widget.RelativeLayout;

import com.ixnezo.aiphotoenhancer.activity.CartoonizeActivity;

public final class CartoonizeUiUpdater implements Runnable {

    public final int mode;

    public final CartoonizeActivity activity;

    public CartoonizeUiUpdater(CartoonizeActivity cartoonizeActivity, int mode) {
        this.mode = mode;
        this.activity = cartoonizeActivity;
    }

    // Mode 0 hides the loading view on the UI thread and shows the processed image; other modes only hide the loading view
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CartoonizeActivity cartoonizeActivity = this.activity;
                cartoonizeActivity.runOnUiThread(new CartoonizeUiUpdater(cartoonizeActivity, 1));
                if (FaceDetectActivity.originalBitmap != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cartoonizeActivity.imageView.getLayoutParams();
                    float ratio = (float) FaceDetectActivity.originalBitmap.getHeight() / FaceDetectActivity.originalBitmap.getWidth();
                    // The view height follows the original's aspect ratio. A 1200x1600 original in
                    // a 900 px wide view gives a ratio of 1.333 and a height of 1200.
                    layoutParams.height = (int) (cartoonizeActivity.imageView.getWidth() * ratio);
                    cartoonizeActivity.imageView.setLayoutParams(layoutParams);
                    cartoonizeActivity.imageView.setImage(FaceDetectActivity.processedBitmap);
                } else {
                    System.out.println("bm = null");
                }
                return;
            default:
                // 4 is View.INVISIBLE, so the progress layout keeps its space in the layout while
                // hidden.
                this.activity.progressLayout.setVisibility(4);
                return;
        }
    }
}
