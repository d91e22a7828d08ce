/*
 * Opens the information screen from the library screen on click. The stored library activity
 * serves both as the intent's context and as the caller that starts it.
 */
package app.listener2;

import android.content.Intent;
import android.view.View;

import com.ixnezo.aiphotoenhancer.activity.InformationActivity;
import com.ixnezo.aiphotoenhancer.activity.LibraryActivity;

public class InformationClickListener implements View.OnClickListener {
    public final LibraryActivity activity;

    public InformationClickListener(LibraryActivity libraryActivity) {
        this.activity = libraryActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, InformationActivity.class));
    }
}
