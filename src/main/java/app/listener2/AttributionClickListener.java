/*
 * Opens the attribution screen from the information screen on click, using the stored activity
 * both as the intent's context and to start it.
 */
package app.listener2;

import android.content.Intent;
import android.view.View;

import com.ixnezo.aiphotoenhancer.activity.AttributionActivity;
import com.ixnezo.aiphotoenhancer.activity.InformationActivity;

public class AttributionClickListener implements View.OnClickListener {
    public final InformationActivity activity;

    public AttributionClickListener(InformationActivity informationActivity) {
        this.activity = informationActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, AttributionActivity.class));
    }
}
