/*
 * Click handler that creates and executes a new ColorizationTask on the held ColorizationActivity
 * each time the view is tapped.
 */
package com.ixnezo.aiphotoenhancer.activity;

import android.view.View;

public class ColorizationStartListener implements View.OnClickListener {

    public final ColorizationActivity activity;

    public ColorizationStartListener(ColorizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each tap builds a new inner task instance, since an AsyncTask can run only once.
        activity.new ColorizationTask().execute();
    }
}
