/*
 * One click handler whose constructor fixes a mode and a target. Modes 0 and 1 save the image
 * shown on the cartoonize or enhance screen to the pictures folder. Mode 2 opens the filter sheet
 * on the library screen for the clicked filter item. The target is held as Object and cast back in
 * onClick according to the mode, so type and target must come from the same constructor.
 */
package app.listener2;

import android.view.View;

import com.ixnezo.aiphotoenhancer.activity.CartoonizeActivity;
import com.ixnezo.aiphotoenhancer.activity.EnhanceActivity;
import com.ixnezo.aiphotoenhancer.activity.LibraryActivity;

import java.util.Random;

import app.cartoonize.CartoonizeSaveListener;
import app.enhance.EnhanceSaveListener;
import app.filter.Filter;
import app.filter.FilterAdapter;
import app.filter.FilterBottomSheetFragment;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * 0 for cartoonize, 1 for enhance, and any other value (2 here) for a filter item.
     */
    public final int type;

    public final Object target;

    public ActionClickListener(CartoonizeActivity cartoonizeActivity) {
        this.type = 0;
        this.target = cartoonizeActivity;
    }

    public ActionClickListener(EnhanceActivity enhanceActivity) {
        this.type = 1;
        this.target = enhanceActivity;
    }

    public ActionClickListener(FilterAdapter.FilterViewHolder filterViewHolder) {
        this.type = 2;
        this.target = filterViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CartoonizeActivity cartoonizeActivity = (CartoonizeActivity) this.target;
                GPUImageView cartoonizeImageView = cartoonizeActivity.imageView;
                // The name embeds a signed random int, so it may read like "image-42.jpeg".
                // CartoonizeSaveListener.INSTANCE receives the save result.
                cartoonizeImageView.saveToPictures("Goru", "image" + new Random().nextInt() + ".jpeg", CartoonizeSaveListener.INSTANCE);
                return;
            case 1:
                EnhanceActivity enhanceActivity = (EnhanceActivity) this.target;
                GPUImageView enhanceImageView = enhanceActivity.imageView;
                enhanceImageView.saveToPictures("Goru", "image" + new Random().nextInt() + ".jpeg", EnhanceSaveListener.INSTANCE);
                return;
            default:
                FilterAdapter.FilterViewHolder filterViewHolder = (FilterAdapter.FilterViewHolder) this.target;
                // The callback is cast to LibraryActivity below, so a callback of any other type
                // throws ClassCastException. A null callback makes the click do nothing.
                FilterAdapter.FilterAdapterCallback filterAdapterCallback = filterViewHolder.adapter.callback;
                if (filterAdapterCallback != null) {
                    Filter filter = filterViewHolder.filter;
                    LibraryActivity libraryActivity = (LibraryActivity) filterAdapterCallback;
                    System.out.println("onItemSelected  - res : " + filter.uri);
                    // The sheet fragment is created lazily on the first click and kept on the
                    // activity, so later clicks reuse the same instance.
                    FilterBottomSheetFragment filterFragment = libraryActivity.libraryPresenter;
                    // Only show the filter sheet when it is not already added
                    if (!(filterFragment == null ? !(libraryActivity.libraryPresenter = new FilterBottomSheetFragment()).isAdded() : !filterFragment.isAdded())) {
                        return;
                    }
                    libraryActivity.libraryPresenter.show(libraryActivity.getSupportFragmentManager(), "filterFragment");
                    libraryActivity.libraryPresenter.filter = filter;
                    return;
                }
                return;
        }
    }
}
