/*
 * Receives the background picked in BackgroundMenu for the teleportation screen. A picked bitmap
 * is copied mutably onto the activity and applied, while null puts FaceDetectActivity's original
 * image back in the view. The Boolean argument is not read.
 */
package app.listener2;

import android.graphics.Bitmap;

import com.ixnezo.aiphotoenhancer.activity.TeleportationActivity;
import com.ixnezo.aiphotoenhancer.ui.BackgroundMenu;

public class TeleportationBackgroundListener implements BackgroundMenu.BackgroundListener {
    public final TeleportationActivity activity;

    public TeleportationBackgroundListener(TeleportationActivity teleportationActivity) {
        this.activity = teleportationActivity;
    }

    @Override // com.ixnezo.aiphotoenhancer.ui.BackgroundMenu.BackgroundListener
    public void onBackgroundChosen(Bitmap bitmap, Boolean bool) {
        if (bitmap != null) {
            this.activity.backgroundBitmap = bitmap.copy(bitmap.getConfig(), true);
            this.activity.applyBackground();
        } else {
            this.activity.gpuImage.setImage(FaceDetectActivity.originalBitmap);
        }
    }
}
