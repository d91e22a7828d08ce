/*
 * Robolectric tests for the style transfer screen. open() starts it on a 60x40 picture and waits
 * for both the 26 style items and the hidden progress layout, shown() reads the displayed bitmap
 * from the GPU image view's first child, and item() picks one style tile. Tests tap tiles, read
 * styleProcessor.styleCache and the intensity slider, and overwrite the cache and the static
 * FaceDetectActivity.originalBitmap to make the blend's output predictable.
 */
package com.ixnezo.aiphotoenhancer.activity;

import static com.ixnezo.aiphotoenhancer.activity.EffectBaseTest.runUntil;
import static com.ixnezo.aiphotoenhancer.activity.EffectBaseTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.ixnezo.aiphotoenhancer.R;
import com.ixnezo.aiphotoenhancer.ui.StyleTransferMenu;

import java.io.File;

import app.listener2.FaceDetectActivity;
import styles.BackgroundItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The style transfer screen: its style menu, applying a style, the intensity slider and saving. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StyleTransferActivityTest {

    /** Starts the screen on a 60x40 image and waits for the image and the 26 style items. */
    static StyleTransferActivity open() throws Exception {
        StyleTransferActivity activity = start(StyleTransferActivity.class, 60, 40);
        StyleTransferMenu menu = activity.findViewById(R.id.blur_menu);
        // Both conditions are needed: the items and the picture load separately, and a tap before
        // either is ready would see a half-built screen.
        runUntil(() -> menu.filterContainer.getChildCount() == 26 && activity.progressLayout.getVisibility() == View.GONE);
        return activity;
    }

    static Bitmap shown(StyleTransferActivity activity) {
        // Throws ClassCastException if the first child is not an ImageView holding a
        // BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) activity.gpuImage.getChildAt(0)).getDrawable()).getBitmap();
    }

    static BackgroundItemView item(StyleTransferMenu menu, int i) {
        return (BackgroundItemView) menu.filterContainer.getChildAt(i);
    }

    @Test
    public void opensWithTheImageAndTheStyleMenu() throws Exception {
        StyleTransferActivity activity = open();
        StyleTransferMenu menu = activity.findViewById(R.id.blur_menu);
        assertEquals(60, shown(activity).getWidth());
        // The intensity slider starts at 80.
        assertEquals(80f, menu.intensitySlider.getValue(), 0f);
        for (int i = 0; i < 26; i++) {
            // Tiles are named S0 to S25; tiles 0 and 1 are free and from 2 on each is pro with its
            // badge shown.
            assertEquals("S" + i, item(menu, i).nameView.getText().toString());
            assertEquals(i > 1, item(menu, i).getPro());
            assertEquals(i > 1 ? View.VISIBLE : View.GONE, item(menu, i).proView.getVisibility());
            assertNotNull(((BitmapDrawable) item(menu, i).thumbnail.getDrawable()).getBitmap());
        }
    }

    @Test
    public void tappingAStyleShowsTheBlendedResultAndTheSlider() throws Exception {
        StyleTransferActivity activity = open();
        StyleTransferMenu menu = activity.findViewById(R.id.blur_menu);
        item(menu, 3).performClick();
        // The progress layout must show synchronously on the tap, before the style runs.
        assertEquals(View.VISIBLE, activity.progressLayout.getVisibility());
        runUntil(() -> activity.progressLayout.getVisibility() == View.GONE);
        Bitmap result = shown(activity);
        assertNotSame(FaceDetectActivity.originalBitmap, result);
        assertEquals(60, result.getWidth());
        assertEquals(40, result.getHeight());
        // the stand-in model gives its input back, so the blend keeps the original's colour
        assertEquals(200, Color.red(result.getPixel(30, 20)), 6);
        // The result must be cached at the tapped index, 3.
        assertNotNull(activity.styleProcessor.styleCache[3]);
        // The selected tile's card turns black while the others stay white.
        assertEquals(Color.BLACK, item(menu, 3).card.getCardBackgroundColor().getDefaultColor());
        assertEquals(Color.WHITE, item(menu, 0).card.getCardBackgroundColor().getDefaultColor());
        // The first tap applies the style without opening the slider; a second tap on the same
        // tile opens it and ib_close hides it again.
        assertEquals(View.GONE, menu.sliderContainer.getVisibility());

        item(menu, 3).performClick();
        assertEquals(View.VISIBLE, menu.sliderContainer.getVisibility());
        menu.findViewById(R.id.ib_close).performClick();
        assertEquals(View.GONE, menu.sliderContainer.getVisibility());
    }

    @Test
    public void movingTheSliderReappliesTheStyleWithTheRoundedValue() throws Exception {
        StyleTransferActivity activity = open();
        StyleTransferMenu menu = activity.findViewById(R.id.blur_menu);
        item(menu, 1).performClick();
        runUntil(() -> activity.progressLayout.getVisibility() == View.GONE);
        Bitmap black = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        black.eraseColor(Color.BLACK);
        // Replacing the cached result with all black makes the blend's output depend only on the
        // alpha.
        activity.styleProcessor.styleCache[1] = black;

        menu.intensitySlider.setValue(42.6f);
        // 42.6 is rounded to 43, not cut to 42.
        assertEquals(43, (int) menu.intensity);
        // black drawn over the original with Paint alpha 43 of 255
        assertEquals(200 * (255 - 43) / 255, Color.red(shown(activity).getPixel(30, 20)), 4);

        // a newly loaded photo is stylized afresh, not answered from the first photo's cache
        Bitmap green = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        FaceDetectActivity.originalBitmap = green;
        menu.intensitySlider.setValue(80f);
        // Had the black cache been reused, alpha 80 would leave green near 255 * 175 / 255 = 175,
        // far outside the tolerance of 6.
        assertEquals(255, Color.green(shown(activity).getPixel(30, 20)), 6);
    }

    @Test
    public void processSavesAndOpensTheEditor() throws Exception {
        StyleTransferActivity activity = open();
        activity.findViewById(R.id.bttn_process).performClick();
        // The editor is started only after the save has run, so the test waits for the intent to
        // be queued.
        runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostProcessActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getData().getPath());
        // The saved file must be non-empty and sit in a folder named "Goru".
        assertEquals("Goru", saved.getParentFile().getName());
        assertTrue(saved.length() > 0);
    }
}
