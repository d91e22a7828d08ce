/*
 * Runs the colorize screen on a picked image, using the picked, runUntil and savedImage helpers of
 * the effect base tests. start() builds the image, opens the screen and waits until the shared
 * static processed bitmap is set. clickAndWaitForEditor() clicks a button and waits until the
 * screen starts the post-process editor. One test checks the shown result's size and grayness plus
 * the saved width; the other checks the saved height after the save button.
 */
package com.ixnezo.aiphotoenhancer.activity;

import static com.ixnezo.aiphotoenhancer.activity.EffectBaseTest.runUntil;
import static com.ixnezo.aiphotoenhancer.activity.EffectBaseTest.savedImage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.ixnezo.aiphotoenhancer.R;


import app.listener2.FaceDetectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The colorize screen on a 300x200 image, orange with a dark square, through the identity model stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorizationActivityTest {

    @Before
    public void loadOpenCv() {
        nu.pattern.OpenCV.loadLocally(); // the library screen does this before any effect screen
    }

    private static ColorizationActivity start() throws Exception {
        Bitmap image = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.rgb(200, 120, 40));
        Paint dark = new Paint();
        dark.setColor(Color.DKGRAY);
        // The dark square covers the top-left 100x100, so the centre pixel (150, 100) read later
        // lies in the orange area.
        new Canvas(image).drawRect(0, 0, 100, 100, dark);
        // picked clears both static bitmaps first, so the wait below sees only this image's load.
        Intent intent = EffectBaseTest.picked(ColorizationActivity.class, image);
        ColorizationActivity activity = Robolectric.buildActivity(ColorizationActivity.class, intent).setup().get();
        runUntil(() -> FaceDetectActivity.processedBitmap != null);
        return activity;
    }

    private static Intent clickAndWaitForEditor(ColorizationActivity activity, int id) {
        activity.findViewById(id).performClick();
        // peek leaves the intent queued; the following get removes it for the checks.
        runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostProcessActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The model's colour planes are gray here, so the merged Lab result is gray at the source's size. */
    @Test
    public void colorizeShowsTheResultSavesItAndOpensTheEditor() throws Exception {
        ColorizationActivity activity = start();
        Intent next = clickAndWaitForEditor(activity, R.id.bttn_cartoonize);
        // The result is read from the GPUImageView's first child, which holds it as a
        // BitmapDrawable.
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.imageView.getChildAt(0)).getDrawable()).getBitmap();
        // The shown result keeps the processed bitmap's size, not the source's.
        assertEquals(FaceDetectActivity.processedBitmap.getWidth(), shown.getWidth());
        assertEquals(FaceDetectActivity.processedBitmap.getHeight(), shown.getHeight());
        int p = shown.getPixel(150, 100);
        // Each channel within 2 of red means the centre pixel is gray.
        assertEquals(Color.red(p), Color.green(p), 2);
        assertEquals(Color.red(p), Color.blue(p), 2);
        // The saved file keeps the source width of 300.
        assertEquals(300, savedImage(next.getData().toString()).getWidth());
    }

    @Test
    public void saveButtonOpensTheEditorWithTheSavedImage() throws Exception {
        ColorizationActivity activity = start();
        Intent next = clickAndWaitForEditor(activity, R.id.bttn_next);
        assertEquals(200, savedImage(next.getData().toString()).getHeight());
    }
}
