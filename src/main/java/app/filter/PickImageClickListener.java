/*
 * Handles the sheet's pick-image button: when the fragment has a listener, it dismisses the
 * library presenter, launches the image picker for any image type and records the fragment's
 * filter as the activity's selected item.
 */
package app.filter;

import android.view.View;

import com.ixnezo.aiphotoenhancer.activity.LibraryActivity;

public class PickImageClickListener implements View.OnClickListener {

    public final FilterBottomSheetFragment fragment;

    public PickImageClickListener(FilterBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.listener != null) {
            Filter filter = fragment.filter;
            // The cast requires the listener to be a LibraryActivity; any other implementation
            // throws ClassCastException.
            LibraryActivity activity = (LibraryActivity) fragment.listener;
            activity.libraryPresenter.dismiss();
            activity.imagePicker.launch("image/*", null);
            activity.selectedItem = filter;
        }
    }
}
