/*
 * Click handler that starts a fresh CartoonizeTask, an inner class of the held activity, each time
 * the view is tapped.
 */
package com.ixnezo.aiphotoenhancer.activity;

import android.view.View;

public class CartoonizeClickListener implements View.OnClickListener {

    public final CartoonizeActivity activity;

    public CartoonizeClickListener(CartoonizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new task object is needed for each tap because an AsyncTask instance can be executed
        // only once.
        activity.new CartoonizeTask().execute();
    }
}
