/*
 * Opens the terms of use web page with a view intent, so the device's handler for web addresses
 * shows it outside the app. The information screen starts it.
 */
package app.listener2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixnezo.aiphotoenhancer.activity.InformationActivity;

public class TermsClickListener implements View.OnClickListener {
    public final InformationActivity activity;

    public TermsClickListener(InformationActivity informationActivity) {
        this.activity = informationActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://vendor.example/terms")));
    }
}
