/*
 * Tests the library screen's effect grid and the bottom sheet that opens for a tile. tap() builds
 * and binds a view holder itself, so it does not depend on which grid children are laid out. It
 * then clicks the tile, idles the looper and returns the activity's libraryPresenter field as the
 * sheet. The tests cover the grid's span, count and entries, the dropping of an example whose
 * cache copy fails, the sheet's text and pick-button visibility, and the picker round trip that
 * starts the effect screen with the chosen URI.
 */
package com.ixnezo.aiphotoenhancer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ixnezo.aiphotoenhancer.R;
import com.ixnezo.aiphotoenhancer.ui.library.FilterView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import app.filter.FilterAdapter;
import app.filter.FilterBottomSheetFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryActivityTest {

    /** Taps the grid tile at the position, as the user does, and lets the sheet come up. */
    private FilterBottomSheetFragment tap(LibraryActivity activity, int position) {
        FilterAdapter adapter = (FilterAdapter) activity.recyclerView.getAdapter();
        // View type 0 is passed; the binding at the given position sets the tile's click to open
        // that effect's sheet.
        FilterAdapter.FilterViewHolder holder = adapter.createViewHolder(activity.recyclerView, 0);
        adapter.bindViewHolder(holder, position);
        holder.filterView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the click, the activity's libraryPresenter field holds the sheet that was shown.
        return activity.libraryPresenter;
    }

    @Test
    public void gridShowsTheTenEffects() {
        LibraryActivity activity = Robolectric.setupActivity(LibraryActivity.class);
        RecyclerView grid = activity.recyclerView;
        // Two columns.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        FilterAdapter adapter = (FilterAdapter) grid.getAdapter();
        assertEquals(10, adapter.getItemCount());
        // Index 9 is the last of the ten.
        assertEquals("SUPER RESOLUTION", adapter.filters.get(9).title);
        assertEquals(activity.getString(R.string.deblur_description), adapter.filters.get(6).description);
        // the tile image is the asset copied into the cache directory
        assertEquals(new File(activity.getCacheDir(), "cartoonize.jpeg").getPath(), adapter.filters.get(0).uri.getPath());
        // Child 0 is the first laid-out tile, matching the first filter.
        assertEquals("CARTOONIZE", ((FilterView) grid.getChildAt(0)).titleView.getText().toString());
        // OpenCV loaded: the loader callback got success, so no OpenCV dialog is up
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** An example that cannot be copied (a folder stands in its place) is left out of the grid. */
    @Test
    public void anExampleThatCannotBeCopiedIsLeftOut() {
        // A directory at the cartoonize example's cache path makes its copy fail before the
        // activity is built.
        new File(RuntimeEnvironment.getApplication().getCacheDir(), "cartoonize.jpeg").mkdirs();
        LibraryActivity activity = Robolectric.setupActivity(LibraryActivity.class);
        FilterAdapter adapter = (FilterAdapter) activity.recyclerView.getAdapter();
        // Cartoonize is dropped, so nine remain and face painting moves to index 0.
        assertEquals(9, adapter.getItemCount());
        assertEquals("FACE PAINTING", adapter.filters.get(0).title);
    }

    @Test
    public void sheetShowsTheEffectAndHidesPickWhenComingSoon() {
        LibraryActivity activity = Robolectric.setupActivity(LibraryActivity.class);
        FilterBottomSheetFragment sheet = tap(activity, 1);
        assertEquals("FACE PAINTING", sheet.nameView.getText().toString());
        assertEquals(activity.getString(R.string.face_painting_description), sheet.descriptionView.getText().toString());
        assertEquals(View.VISIBLE, sheet.pickImageButton.getVisibility());
        // design_bottom_sheet is the Material sheet dialog's container; its behaviour reports
        // whether the sheet opened fully.
        FrameLayout container = sheet.getDialog().findViewById(R.id.design_bottom_sheet);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(container).getState());

        // The first sheet is dismissed and the looper idled before another tile is tapped.
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        sheet = tap(activity, 8);
        assertEquals("ENHANCE - Coming Soon", sheet.nameView.getText().toString());
        // INVISIBLE keeps the button's space in the layout while hiding it.
        assertEquals(View.INVISIBLE, sheet.pickImageButton.getVisibility());
    }

    @Test
    public void pickedImageOpensTheEffectScreen() {
        LibraryActivity activity = Robolectric.setupActivity(LibraryActivity.class);
        FilterBottomSheetFragment sheet = tap(activity, 0);
        sheet.pickImageButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking dismisses the sheet before the picker opens.
        assertFalse(sheet.isAdded());
        // The start is recorded for a result, which receiveResult then answers with the same
        // request code.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());

        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Tile 0's picked image opens the cartoonize screen with the chosen URI as data.
        assertEquals(CartoonizeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(photo, started.getData());
    }
}
