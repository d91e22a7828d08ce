/*
 * Runs the mask blend with native Robolectric graphics and an OpenCV library loaded locally. It
 * checks that a small white mask refined against a flat-coloured guide comes out at the guide's
 * size, with red near 255 and blue equal to red.
 */
package app.image.blend;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatBlendUtilTest {

    /**
     * The guided filter refines any mask to the guide's size; a white mask stays white. A guide
     * under 205 rows (radius below 4) is subsampled too.
     */
    @Test
    public void guidedFilterOutputHasTheGuidesSize() {
        // The native OpenCV library must be loaded before any Mat is created, otherwise the blend
        // call fails.
        nu.pattern.OpenCV.loadLocally();
        // The heights 300 and 150 fall on each side of the 205-row limit, so both radius paths
        // run.
        for (int height : new int[] {300, 150}) {
            Bitmap guide = Bitmap.createBitmap(240, height, Bitmap.Config.ARGB_8888);
            guide.eraseColor(Color.rgb(90, 140, 200));
            Bitmap mask = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            mask.eraseColor(Color.WHITE);
            Bitmap out = MatBlendUtil.blendImages(guide, mask);
            assertEquals(240, out.getWidth());
            assertEquals(height, out.getHeight());
            // The tolerance of 2 allows for rounding in the filter.
            assertEquals(255, Color.red(out.getPixel(120, height / 2)), 2);
            assertEquals(Color.red(out.getPixel(120, height / 2)), Color.blue(out.getPixel(120, height / 2)));
        }
    }
}
