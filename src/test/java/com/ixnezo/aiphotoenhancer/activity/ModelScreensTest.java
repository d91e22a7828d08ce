/*
 * Runs the model-backed effect screens on a uniform picked image and checks each result's centre
 * colour with assertModelColour. It uses the start, picked, runUntil, savedImage and
 * clickAndReadSaved helpers of the effect base tests. Cartoonize and face painting share one path:
 * open the screen, click run, wait for the editor to start and read the saved JPEG. Enhance and
 * deblur are created first, left to load their image, then started and resumed, and the test waits
 * until their GPUImageView's inner ImageView shows a drawable.
 */
package com.ixnezo.aiphotoenhancer.activity;

import static com.ixnezo.aiphotoenhancer.activity.EffectBaseTest.clickAndReadSaved;
import static com.ixnezo.aiphotoenhancer.activity.EffectBaseTest.picked;
import static com.ixnezo.aiphotoenhancer.activity.EffectBaseTest.runUntil;
import static com.ixnezo.aiphotoenhancer.activity.EffectBaseTest.savedImage;
import static com.ixnezo.aiphotoenhancer.activity.EffectBaseTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.ixnezo.aiphotoenhancer.R;

import app.listener2.FaceDetectActivity;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The PyTorch screens, run on an image of colour (200, 120, 40) through the identity model stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModelScreensTest {

    /**
     * Normalised with torchvision's mean/std, the colour's planes are 1.31, 0.07 and -1.11; scaled
     * back by their min and max that is (255, 124, 0).
     */
    private static void assertModelColour(Bitmap result) {
        int pixel = result.getPixel(result.getWidth() / 2, result.getHeight() / 2);
        // The tolerances absorb JPEG and rounding error around (255, 124, 0); on failure the
        // message shows the pixel in hex.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 245 && Math.abs(Color.green(pixel) - 124) < 8 && Color.blue(pixel) < 10);
    }

    /** The run button's task shows the model's result, saves it and opens the editor with it. */
    private static void runsTheModelAndOpensTheEditor(Class<? extends Activity> screen) throws Exception {
        Activity activity = start(screen, 120, 90);
        activity.findViewById(R.id.bttn_cartoonize).performClick();
        // Running the model is asynchronous, so the test waits until the editor start is queued.
        runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostProcessActivity.class.getName(), next.getComponent().getClassName());
        Bitmap saved = savedImage(next.getData().toString());
        // The saved result keeps the source's 120x90 size.
        assertEquals(120, saved.getWidth());
        assertEquals(90, saved.getHeight());
        assertModelColour(saved);
    }

    @Test
    public void cartoonize() throws Exception {
        runsTheModelAndOpensTheEditor(CartoonizeActivity.class);
    }

    @Test
    public void facePainting() throws Exception {
        runsTheModelAndOpensTheEditor(FacePaintingActivity.class);
    }

    /** Lets the picked image load before the screen resumes, as the enhance and deblur screens need. */
    private static <T extends Activity> ActivityController<T> createAndLoad(Class<T> screen, int width, int height) throws Exception {
        // Only create runs here; start and resume come after the load, because these screens read
        // the loaded image on resume.
        ActivityController<T> controller = Robolectric.buildActivity(screen, picked(screen, width, height)).create();
        runUntil(() -> FaceDetectActivity.processedBitmap != null);
        return controller;
    }

    @Test
    public void enhanceShowsTheModelOutputOnResume() throws Exception {
        EnhanceActivity activity = createAndLoad(EnhanceActivity.class, 120, 90).start().resume().visible().get();
        // The model output reaches the view asynchronously after resume, so the test waits for it
        // before saving.
        runUntil(() -> shown(activity.imageView) != null);
        // Saving and reading the file back gives the bitmap the screen holds, at full size.
        Bitmap shown = clickAndReadSaved(activity, R.id.bttn_save);
        assertEquals(120, shown.getWidth());
        assertEquals(90, shown.getHeight());
        assertModelColour(shown);
    }

    private static Bitmap shown(GPUImageView view) {
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) view.getChildAt(0)).getDrawable();
        // Null until the view's inner ImageView gets a drawable; the cast assumes child 0 is that
        // ImageView.
        return drawable == null ? null : drawable.getBitmap();
    }

    @Test
    public void deblurShowsItsModelOutputOnResume() throws Exception {
        DeblurActivity activity = createAndLoad(DeblurActivity.class, 40, 30).start().resume().visible().get();
        GPUImageView view = activity.findViewById(R.id.gpu_image);
        runUntil(() -> shown(view) != null);
        // The shown output keeps the source width of 40.
        assertEquals(40, shown(view).getWidth());
        assertModelColour(shown(view));
    }
}
