package com.ixnezo.aiphotoenhancer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ixnezo.aiphotoenhancer.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.listener2.FaceDetectActivity;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The effect screens' base: loading the picked image, saving, and the two plain screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectBaseTest {

    /** Writes a width x height JPEG and gives the intent that opens the screen with it as data. */
    static Intent picked(Class<? extends Activity> screen, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        return picked(screen, bitmap);
    }

    /** Writes the bitmap as a JPEG and gives the intent that opens the screen with it as data. */
    static Intent picked(Class<? extends Activity> screen, Bitmap bitmap) throws Exception {
        File file = File.createTempFile("picked", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        FaceDetectActivity.originalBitmap = null;
        FaceDetectActivity.processedBitmap = null;
        return new Intent(RuntimeEnvironment.getApplication(), screen).setData(Uri.fromFile(file));
    }

    /** Starts the screen with a picked image, as the library does, and waits until it is loaded. */
    static <T extends Activity> T start(Class<T> screen, int width, int height) throws Exception {
        T activity = Robolectric.buildActivity(screen, picked(screen, width, height)).setup().get();
        runUntil(() -> FaceDetectActivity.processedBitmap != null);
        return activity;
    }

    /** Runs the action with System.out captured and gives what was printed once done holds. */
    static String printed(Runnable action, java.util.function.Predicate<String> done) {
        PrintStream stdout = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            action.run();
            runUntil(() -> done.test(log.toString()));
        } finally {
            System.setOut(stdout);
        }
        return log.toString();
    }

    /** Reads the JPEG saved at the URI, checking it lies in the screens' album. */
    static Bitmap savedImage(String uri) throws Exception {
        File saved = new File(Uri.parse(uri).getPath());
        assertEquals("Goru", saved.getParentFile().getName());
        byte[] jpeg = java.nio.file.Files.readAllBytes(saved.toPath());
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /** Clicks the view and gives the image whose saved URI the screen then logs. */
    static Bitmap clickAndReadSaved(Activity activity, int id) throws Exception {
        String log = printed(() -> activity.findViewById(id).performClick(), l -> l.contains("uri gpu image = "));
        Matcher m = Pattern.compile("uri gpu image = (\\S+)").matcher(log);
        assertTrue(log, m.find());
        return savedImage(m.group(1));
    }

    /** Lets the main looper and the worker threads run until the condition holds (at most 10 s). */
    static void runUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void loadsThePickedImageAndAShrunkCopy() throws Exception {
        start(SuperResolutionActivity.class, 2000, 1500);
        assertEquals(2000, FaceDetectActivity.originalBitmap.getWidth());
        assertEquals(1500, FaceDetectActivity.originalBitmap.getHeight());
        assertTrue(FaceDetectActivity.originalBitmap.isMutable());
        assertEquals(955, FaceDetectActivity.processedBitmap.getWidth());
        assertEquals(715, FaceDetectActivity.processedBitmap.getHeight());
    }

    @Test
    public void saveButtonWritesTheShownImageAndReportsItsUri() throws Exception {
        LowLightActivity activity = start(LowLightActivity.class, 40, 30);
        activity.gpuImageView.setImage(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        Bitmap read = clickAndReadSaved(activity, R.id.bttn_save);
        assertEquals(64, read.getWidth());
        assertEquals(48, read.getHeight());
    }

    @Test
    public void plainScreensOpenWithTheirViews() throws Exception {
        for (Class<? extends Activity> screen : new Class[] {SuperResolutionActivity.class, LowLightActivity.class}) {
            Activity activity = start(screen, 40, 30);
            assertTrue(activity.findViewById(R.id.bttn_save) instanceof Button);
            assertTrue(activity.findViewById(R.id.rl_progress) instanceof RelativeLayout);
            assertTrue(activity.findViewById(R.id.gpu_image) instanceof GPUImageView);
        }
    }
}
