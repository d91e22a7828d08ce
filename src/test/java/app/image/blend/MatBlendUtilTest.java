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

    /** The guided filter refines any mask to the guide's size; a white mask stays white. */
    @Test
    public void guidedFilterOutputHasTheGuidesSize() {
        nu.pattern.OpenCV.loadLocally();
        Bitmap guide = Bitmap.createBitmap(240, 300, Bitmap.Config.ARGB_8888);
        guide.eraseColor(Color.rgb(90, 140, 200));
        Bitmap mask = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        mask.eraseColor(Color.WHITE);
        Bitmap out = MatBlendUtil.blendImages(guide, mask);
        assertEquals(240, out.getWidth());
        assertEquals(300, out.getHeight());
        assertEquals(255, Color.red(out.getPixel(120, 150)), 2);
        assertEquals(Color.red(out.getPixel(120, 150)), Color.blue(out.getPixel(120, 150)));
    }

    /** A guide under 205 rows gives a radius below 4; its subsampling still runs. */
    @Test
    public void aShortGuideIsFilteredToo() {
        nu.pattern.OpenCV.loadLocally();
        Bitmap guide = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
        guide.eraseColor(Color.rgb(90, 140, 200));
        Bitmap mask = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        mask.eraseColor(Color.WHITE);
        Bitmap out = MatBlendUtil.blendImages(guide, mask);
        assertEquals(150, out.getHeight());
        assertEquals(255, Color.red(out.getPixel(150, 75)), 2);
    }
}
