/*
 * Dialog button handler for the splash screen that hands the splash activity to
 * SplashActivity.openPlayStore. The dialog and the button index are not read.
 */
package app.listener2;

import android.content.DialogInterface;

import com.ixnezo.aiphotoenhancer.activity.SplashActivity;

public class SplashRetryListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public SplashRetryListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        SplashActivity.openPlayStore(this.activity);
    }
}
