/*
 * Click listener that builds a send intent from the held InformationActivity's package name and
 * starts it through a chooser; the activity is fixed at construction.
 */
package app.listener2;

import android.content.Intent;
import android.view.View;

import com.ixnezo.aiphotoenhancer.activity.InformationActivity;

public class TellFriendsClickListener implements View.OnClickListener {
    public final InformationActivity activity;

    public TellFriendsClickListener(InformationActivity informationActivity) {
        this.activity = informationActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Shares this app's store link as plain text through the system chooser.
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The plain-text type lets the chooser list the apps that accept text.
        intent.setType("text/plain");
        // The link is built from the running app's package name: for package a.b the text ends in
        // details?id=a.b.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + this.activity.getPackageName());
        // A null title gives the chooser no title of its own.
        this.activity.startActivity(Intent.createChooser(intent, null));
    }
}
