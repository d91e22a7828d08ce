package com.ixnezo.aiphotoenhancer.activity;

import static com.ixnezo.aiphotoenhancer.activity.EffectBaseTest.picked;
import static com.ixnezo.aiphotoenhancer.activity.EffectBaseTest.printed;
import static com.ixnezo.aiphotoenhancer.activity.EffectBaseTest.runUntil;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.listener2.FaceDetectActivity;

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

    /** Lets the picked image load before the screen resumes, as the enhance and deblur screens need. */
    private static <T extends Activity> ActivityController<T> createAndLoad(Class<T> screen, int width, int height) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(screen, picked(screen, width, height)).create();
        runUntil(() -> FaceDetectActivity.processedBitmap != null);
        return controller;
    }

    @Test
    public void deblurRunsItsModelThenStops() throws Exception {
        ActivityController<DeblurActivity> controller = createAndLoad(DeblurActivity.class, 40, 30);
        String log = printed(() -> assertThrows(NullPointerException.class, () -> controller.start().resume()), l -> true);
        assertTrue(log, log.contains("out = 40 30"));
    }
}
