/*
 * Robolectric tests for the editing screen, each opening it through open() on a 64x48 picture of
 * one colour and waiting until filteredBitmap is set. The tests then act on the screen's public
 * fields and views: the adjust sliders must land in the matching GPU filter fields, the menu
 * buttons must swap which menu shows and which button carries the yellow tint and the SELECTED
 * tag, a release on the curve view must feed the tone curve filter, and export must show a dialog
 * whose buttons open the saved file and start the review flow.
 */
package com.ixnezo.aiphotoenhancer.activity;

import static com.ixnezo.aiphotoenhancer.activity.EffectBaseTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixnezo.aiphotoenhancer.R;
import com.ixnezo.aiphotoenhancer.ui.CurveMenu;
import com.ixnezo.aiphotoenhancer.ui.CurveView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The editing screen: opening, adjust sliders, menus, tone curve and export. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostProcessActivityTest {

    private static PostProcessActivity open() throws Exception {
        // Fills the 64x48 image with rgb(30, 90, 200), so the screen gets a small picture of a
        // single colour.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 90, 200));
        Intent intent = EffectBaseTest.picked(PostProcessActivity.class, bitmap);
        PostProcessActivity activity = Robolectric.buildActivity(PostProcessActivity.class, intent).setup().get();
        // Setup returns before the image is loaded, so the test waits until filteredBitmap is no
        // longer null.
        runUntil(() -> activity.filteredBitmap != null);
        return activity;
    }

    @Test
    public void opensTheImageAsAMutableCopyAndHidesTheProgress() throws Exception {
        PostProcessActivity activity = open();
        assertEquals(64, activity.filteredBitmap.getWidth());
        // The shown bitmap must be mutable, so the screen's filters can draw into it.
        assertTrue(activity.filteredBitmap.isMutable());
        // The progress layout is checked only after 500 ms of main-looper time, so hiding it may
        // be posted rather than done at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
    }

    @Test
    public void slidersSetTheirFilters() throws Exception {
        PostProcessActivity activity = open();
        activity.adjustMenu.brightnessSlider.setValue(0.5f);
        activity.adjustMenu.highlightSlider.setValue(2f);
        activity.adjustMenu.temperatureSlider.setValue(0.7f);
        // Each slider must reach its own filter field: brightness to brightnessFilter, highlight
        // to sharpenFilter.sharpness, and the temperature move must leave contrast at 0.
        assertEquals(0.5f, activity.brightnessFilter.brightness, 0f);
        assertEquals(2f, activity.sharpenFilter.sharpness, 0f);
        assertEquals(0f, activity.contrastFilter.contrast, 0f);
    }

    @Test
    public void menuButtonsToggleTheirMenusAndTint() throws Exception {
        PostProcessActivity activity = open();
        int yellow = activity.getColor(R.color.yellow);
        activity.adjustButton.performClick();
        assertEquals(View.VISIBLE, activity.adjustMenu.getVisibility());
        // The selected button must carry a SRC_ATOP colour filter in the app's yellow.
        assertEquals(new PorterDuffColorFilter(yellow, PorterDuff.Mode.SRC_ATOP), activity.adjustButton.getColorFilter());
        activity.curveButton.performClick();
        // Opening the curve menu must hide the adjust menu and mark the adjust button UNSELECTED,
        // so only one menu shows at a time.
        assertEquals(View.INVISIBLE, activity.adjustMenu.getVisibility());
        assertEquals(View.VISIBLE, activity.curveMenu.getVisibility());
        assertEquals("UNSELECTED", activity.adjustButton.getTag());
        activity.filterButton.performClick();
        assertEquals("SELECTED", activity.filterButton.getTag());
        assertEquals(View.INVISIBLE, activity.curveMenu.getVisibility());
        assertEquals("UNSELECTED", activity.curveButton.getTag());
        activity.curveButton.performClick();
        assertEquals("UNSELECTED", activity.filterButton.getTag());
        // A second tap on the already selected curve button must hide its menu again.
        activity.curveButton.performClick();
        assertEquals(View.INVISIBLE, activity.curveMenu.getVisibility());
    }

    @Test
    public void releasingTheCurveSetsTheChannelPointsOnTheFilter() throws Exception {
        PostProcessActivity activity = open();
        // Red is picked first, so the release below edits the red channel's points.
        activity.findViewById(R.id.bttn_red).performClick();
        CurveView curve = activity.findViewById(R.id.curve_view);
        // Released past the top-left corner: the handle is clamped to the box's corner, whose
        // left edge is the curve's low input end and whose top edge is its high output end.
        curve.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0));
        // assertSame requires the filter to hold the menu's red array itself, not a copy.
        assertSame(activity.curveMenu.redPoints, activity.toneCurveFilter.redControlPoints);
        // Point 1 is the dragged handle; point 2 must stay at the curve's high end, x = 1.
        assertEquals(0.15f, activity.toneCurveFilter.redControlPoints[1].x, 1e-4f);
        assertEquals(0.4833f, activity.toneCurveFilter.redControlPoints[1].y, 1e-4f);
        assertEquals(1f, activity.toneCurveFilter.redControlPoints[2].x, 0f);
        // Only the red channel was edited, so the composite curve's middle point must keep y =
        // 0.5.
        assertEquals(0.5f, activity.toneCurveFilter.rgbCompositeControlPoints[1].y, 0f);

        // The points saved for the ALL mode stay put while the handle is dragged in another mode.
        PointF saved = new PointF(curve.savedPoints.allPoints.get(1).x, curve.savedPoints.allPoints.get(1).y);
        curve.setCurveMode(CurveMenu.CurveDisplayMode.FOREGROUND);
        // A release far outside the view in FOREGROUND mode, which the handle clamping turns into
        // a corner position.
        curve.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5000f, 5000f, 0));
        assertEquals(saved, curve.savedPoints.allPoints.get(1));
    }

    @Test
    public void exportShowsTheDialogWhoseButtonsOpenTheImageAndAskForAReview() throws Exception {
        PostProcessActivity activity = open();
        activity.findViewById(R.id.ib_save).performClick();
        // The dialog appears after the export has run, so the test waits for it rather than
        // reading it at once.
        runUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Exported Successfully !", ((TextView) dialog.findViewById(R.id.textView_title)).getText().toString());

        dialog.findViewById(R.id.button_positive).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        assertEquals("Pixelo", new File(view.getData().getPath()).getParentFile().getName());
        assertTrue(new File(view.getData().getPath()).length() > 0);

        // The review's completion callback reports on the main thread that the request failed.
        StringBuilder onMain = new StringBuilder();
        PrintStream stdout = System.out;
        // Only println(String) is overridden: matching lines printed on the main thread are kept,
        // and all other output goes to a byte buffer that is never read.
        System.setOut(new PrintStream(new ByteArrayOutputStream(), true) {
            @Override
            public void println(String line) {
                // The looper check enforces that the review's result is reported on the main
                // thread, not just printed somewhere.
                if (line.startsWith("in-app review") && Looper.myLooper() == Looper.getMainLooper()) onMain.append(line);
            }
        });
        try {
            // The negative button must close the dialog and start the review request, whose result
            // comes later.
            dialog.findViewById(R.id.button_negative).performClick();
            assertFalse(dialog.isShowing());
            runUntil(() -> onMain.length() > 0);
        } finally {
            // Restores the real stdout even when an assertion above fails, so later tests still
            // print.
            System.setOut(stdout);
        }
        // The exact match also requires that only one matching line was printed before the check.
        assertEquals("in-app review : failed - Review Error(-1)", onMain.toString());
    }
}
