/*
 * Checks the RenderScript-based blender on solid-colour bitmaps. A mask split into white, gray and
 * black thirds gives one output pixel from each region. A separate test covers drawing an overlay
 * at a fixed alpha.
 */
package app.image.blend;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RenderScriptBlenderTest {

    /**
     * Builds a single-colour ARGB bitmap of the given size.
     */
    private static Bitmap solid(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** White mask keeps the image, black takes the (scaled-up, centre-cropped) background, gray mixes. */
    @Test
    public void blendsImageOverBackgroundThroughTheMask() {
        Bitmap mask = solid(30, 20, Color.WHITE);
        for (int y = 0; y < 20; y++) {
            for (int x = 10; x < 20; x++) mask.setPixel(x, y, Color.rgb(51, 51, 51));
            for (int x = 20; x < 30; x++) mask.setPixel(x, y, Color.BLACK);
        }
        Bitmap out = RenderScriptBlender.blend(RuntimeEnvironment.getApplication(),
                solid(30, 20, Color.rgb(250, 0, 100)), solid(10, 10, Color.rgb(0, 200, 50)), mask);
        assertEquals(30, out.getWidth());
        assertEquals(20, out.getHeight());
        assertEquals(Color.rgb(250, 0, 100), out.getPixel(2, 10));
        // Gray 51 weights the image by 51/255 and the background by 204/255. Red is 250·51/255 =
        // 50, green is 200·204/255 = 160, and blue is (100·51 + 50·204)/255 = 60.
        assertEquals(Color.rgb(50, 160, 60), out.getPixel(15, 10));
        assertEquals(Color.rgb(0, 200, 50), out.getPixel(27, 10));
    }

    @Test
    public void blendWithAlphaDrawsTheOverlayAtThatAlpha() {
        // White drawn at alpha 51 over black gives about 51/255 of full white, so red is about 51,
        // with a tolerance of 1 for rounding.
        Bitmap out = RenderScriptBlender.blendWithAlpha(solid(4, 4, Color.BLACK), solid(4, 4, Color.WHITE), 51);
        assertEquals(51, Color.red(out.getPixel(1, 1)), 1);
    }
}
