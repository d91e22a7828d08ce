/*
 * Dialog button handler for the splash screen that finishes the splash activity. The dialog and
 * the button index are not read.
 */
package app.listener2;

import android.content.DialogInterface;

import com.ixnezo.aiphotoenhancer.activity.SplashActivity;

public class SplashExitListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public SplashExitListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        this.activity.finish();
    }
}
