/*
 * Opens the Play Store from the splash activity once its dialog is dismissed, by any means,
 * through the static SplashActivity.openPlayStore.
 */
package app.listener2;

import android.content.DialogInterface;

import com.ixnezo.aiphotoenhancer.activity.SplashActivity;

public class SplashDismissListener implements DialogInterface.OnDismissListener {

    public final SplashActivity activity;

    public SplashDismissListener(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SplashActivity.openPlayStore(activity);
    }
}
