/*
 * On click, builds a debug-info text from the information screen and sends it as the body of a
 * contact email to the support address list, with a fixed subject.
 */
package app.listener2;

import android.view.View;

import com.ixnezo.aiphotoenhancer.activity.InformationActivity;

public class ContactClickListener implements View.OnClickListener {
    public final InformationActivity activity;

    public ContactClickListener(InformationActivity informationActivity) {
        this.activity = informationActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String body = InformationActivity.buildDebugInfo(this.activity);
        this.activity.sendEmail(InformationActivity.SUPPORT_EMAILS, "Goru - Contact", body);
    }
}
