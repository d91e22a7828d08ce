/*
 * Callback for when GPUImageView finishes saving a picture: it opens PostProcessActivity with the
 * saved image's Uri as the intent data. It uses the owning task's activity as the launching
 * context.
 */
package com.ixnezo.aiphotoenhancer.activity;

import android.content.Intent;
import android.net.Uri;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class CartoonizeResultListener implements GPUImageView.OnPictureSavedListener {

    public final CartoonizeActivity.CartoonizeTask task;

    public CartoonizeResultListener(CartoonizeActivity.CartoonizeTask task) {
        this.task = task;
    }

    @Override
    public void onPictureSaved(Uri uri) {
        // The task is only a route to its enclosing activity, which is what starts the next
        // screen.
        Intent i = new Intent(task.activity, PostProcessActivity.class);
        i.setData(uri);
        task.activity.startActivity(i);
    }
}
