/*
 * Click listener that keeps the InformationActivity given at construction and uses it only to
 * start a view intent for a Play Store developer page.
 */
package app.listener2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixnezo.aiphotoenhancer.activity.InformationActivity;

public class OurAppsClickListener implements View.OnClickListener {
    public final InformationActivity activity;

    public OurAppsClickListener(InformationActivity informationActivity) {
        this.activity = informationActivity;
    }

    /**
     * Each click starts a new activity from the held one.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Opens the developer's page on the Play Store with ACTION_VIEW.
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=vendor.example")));
    }
}
