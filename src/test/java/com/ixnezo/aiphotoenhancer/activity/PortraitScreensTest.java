/*
 * Robolectric tests for the portrait blur screen and the background swap screen, both started by
 * start() on a 300x420 picture whose top half is white and bottom half black. start() waits in
 * three stages: until the static FaceDetectActivity.processedBitmap is set, then 600 ms of
 * main-looper time, then until the progress layout is gone. The tests read the result through
 * shown(), the bitmap inside the first child of a GPUImageView, and compare it by identity with
 * the static FaceDetectActivity.originalBitmap, which the screens and the tests share. OpenCV is
 * loaded before every test, ahead of any screen start.
 */
package com.ixnezo.aiphotoenhancer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.slider.Slider;
import com.ixnezo.aiphotoenhancer.R;
import com.ixnezo.aiphotoenhancer.ui.blur.BlurMenu;

import java.io.File;
import java.time.Duration;

import app.listener2.FaceDetectActivity;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Portrait blur and background swap: mask, guided filter, blur and blend, menus, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PortraitScreensTest {

    /**
     * Runs before each test, so OpenCV's native library is loaded before start() builds a screen.
     */
    @Before
    public void loadOpenCv() {
        nu.pattern.OpenCV.loadLocally(); // the library screen does this before any effect screen
    }

    /** Starts the screen on a 300x420 JPEG, white above and black below, and waits for its task. */
    private static <T extends Activity> T start(Class<T> screen) throws Exception {
        Bitmap image = Bitmap.createBitmap(300, 420, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.WHITE);
        Paint black = new Paint();
        black.setColor(Color.BLACK);
        // The black rectangle covers rows 210 to 419, the lower half of the 420 rows, so (150,
        // 400) lies in black and (150, 20) in white, as the background test relies on.
        new Canvas(image).drawRect(0, 210, 300, 420, black);
        Intent intent = EffectBaseTest.picked(screen, image);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Polls at most 200 times with 50 ms sleeps, about 10 s, for the screen's task to set the
        // static bitmap; the loop does not fail by itself if the bitmap stays null.
        for (int i = 0; i < 200 && FaceDetectActivity.processedBitmap == null; i++) Thread.sleep(50);
        // Advances the main looper's clock by 600 ms so callbacks posted by the task run before
        // the progress view is looked up.
        idle(600);
        View progress = activity.findViewById(R.id.rl_progress);
        // The view is looked up once and captured by the lambda, so the wait checks that view's
        // visibility each time.
        EffectBaseTest.runUntil(() -> progress.getVisibility() == View.GONE);
        return activity;
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Bitmap shown(GPUImageView view) {
        // Throws ClassCastException if the first child is not an ImageView or its drawable is not
        // a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) view.getChildAt(0)).getDrawable()).getBitmap();
    }

    @Test
    public void portraitShowsTheBlendOfTheOriginalSize() throws Exception {
        PortraitModeActivity activity = start(PortraitModeActivity.class);
        Bitmap result = shown(activity.gpuImageView);
        // assertNotSame requires a new bitmap object, not the original; the next lines require it
        // to keep the input's 300x420 size.
        assertNotSame(FaceDetectActivity.originalBitmap, result);
        assertEquals(300, result.getWidth());
        assertEquals(420, result.getHeight());
        assertEquals(420, activity.maskBitmap.getHeight());
        assertEquals(4, activity.blurMenu.blurOptionsLayout.getChildCount());
    }

    @Test
    public void blurTileAndSliderReblend() throws Exception {
        PortraitModeActivity activity = start(PortraitModeActivity.class);
        Bitmap before = shown(activity.gpuImageView);
        // The tile at index 1 selects BOX, and selecting it must replace the shown bitmap at once.
        activity.blurMenu.blurOptionsLayout.getChildAt(1).performClick();
        assertEquals(BlurMenu.BlurMode.BOX, activity.blurMenu.selectedOption);
        Bitmap afterTile = shown(activity.gpuImageView);
        assertNotSame(before, afterTile);
        ((Slider) activity.findViewById(R.id.slider_intensity)).setValue(5.4f);
        // A move to 5.4 must leave the very same bitmap object on screen, while the move to 12
        // below must store 12 and show a new one.
        assertSame(afterTile, shown(activity.gpuImageView));
        ((Slider) activity.findViewById(R.id.slider_intensity)).setValue(12f);
        assertEquals(12f, activity.blurMenu.sliderValue, 0f);
        assertNotSame(afterTile, shown(activity.gpuImageView));
    }

    @Test
    public void backgroundSwapBlendsOverTheTappedBackground() throws Exception {
        TeleportationActivity activity = start(TeleportationActivity.class);
        // Background tiles arrive off the main thread, so each round sleeps 50 ms and runs 50 ms
        // of looper time, for at most 100 rounds, until all 18 are added.
        for (int i = 0; i < 100 && activity.backgroundMenu.filterContainer.getChildCount() < 18; i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertEquals(18, activity.backgroundMenu.filterContainer.getChildCount());
        // Without any tap, the black lower half must show the centre colour of the "amsterdam"
        // background while the white top stays white, each channel within 6.
        assertColor(asset("amsterdam"), shown(activity.gpuImage).getPixel(150, 400), 6);
        assertColor(Color.WHITE, shown(activity.gpuImage).getPixel(150, 20), 6);

        // Tapping tile 2 must switch the lower half to the "london" background's colour.
        activity.backgroundMenu.filterContainer.getChildAt(2).performClick();
        assertColor(asset("london"), shown(activity.gpuImage).getPixel(150, 400), 6);

        activity.backgroundMenu.filterContainer.getChildAt(0).performClick();
        // Tile 0 must put back the original bitmap object itself; 10 ms of looper time lets the
        // update run first.
        idle(10);
        assertSame(FaceDetectActivity.originalBitmap, shown(activity.gpuImage));
    }

    /**
     * Compares blue (shift 0), green (8) and red (16) and skips alpha; for example expected
     * 0xFF102030 against actual 0xFF142030 differs by 4 in red and passes with tolerance 6.
     */
    private static void assertColor(int expected, int actual, int tolerance) {
        for (int shift = 0; shift <= 16; shift += 8) {
            assertEquals(((expected >> shift) & 0xff), ((actual >> shift) & 0xff), (float) tolerance);
        }
    }

    /**
     * Decodes "background/original/<name>-min.jpeg" from the app's assets, for example
     * "background/original/london-min.jpeg", and returns its centre pixel; a missing asset makes
     * open() throw.
     */
    private static int asset(String name) throws Exception {
        Bitmap b = BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets()
                .open("background/original/" + name + "-min.jpeg"));
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void processButtonsSaveAndOpenTheEditor() throws Exception {
        // Each loop round starts a fresh activity of that screen, so both screens are checked in
        // one test.
        for (Class<? extends Activity> screen : new Class[] {PortraitModeActivity.class, TeleportationActivity.class}) {
            Activity activity = start(screen);
            activity.findViewById(R.id.bttn_process).performClick();
            idle(100);
            // getNextStartedActivity also removes the intent from the queue, so each round sees
            // its own screen's intent.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(PostProcessActivity.class.getName(), next.getComponent().getClassName());
            // The data URI's path is read as a file path; the file must be non-empty and sit in a
            // folder named "Goru".
            File saved = new File(next.getData().getPath());
            assertTrue(saved.length() > 0);
            assertEquals("Goru", saved.getParentFile().getName());
        }
    }
}
