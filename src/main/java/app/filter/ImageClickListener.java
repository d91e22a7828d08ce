/*
 * Handles clicks on the filter sheet's image view; it stores nothing from the fragment passed in.
 */
package app.filter;

import android.view.View;

public class ImageClickListener implements View.OnClickListener {

    public ImageClickListener(FilterBottomSheetFragment fragment) {

    }

    @Override
    public void onClick(View v) {
    }
}
