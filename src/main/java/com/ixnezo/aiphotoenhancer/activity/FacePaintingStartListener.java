/*
 * Click handler that creates and executes a new FacePaintingTask on the held FacePaintingActivity
 * each time the view is tapped.
 */
package com.ixnezo.aiphotoenhancer.activity;

import android.view.View;

public class FacePaintingStartListener implements View.OnClickListener {

    public final FacePaintingActivity activity;

    public FacePaintingStartListener(FacePaintingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A fresh instance is required per tap because an AsyncTask cannot be executed twice.
        activity.new FacePaintingTask().execute();
    }
}
