package app.listener2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixnezo.aiphotoenhancer.activity.InformationActivity;

public class WriteReviewClickListener implements View.OnClickListener {
    public final InformationActivity activity;

    public WriteReviewClickListener(InformationActivity informationActivity) {
        this.activity = informationActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Opens this app's Play Store details page, as SplashActivity.openPlayStore does.
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + this.activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // no app can open the store link
        }
    }
}
