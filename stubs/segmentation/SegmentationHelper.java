// Stand-in for the person-segmentation model behind SegmentationHelper (no model is named in the
// app): the mask is the image's own luminance, as a gray opaque bitmap of the image's size.
package segmentation;

import android.content.Context;
import android.graphics.Bitmap;

public class SegmentationHelper {
    public static SegmentationHelper instance;

    public SegmentationHelper(Context context) {
    }

    public Bitmap segment(Bitmap image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int y = (299 * ((p >> 16) & 0xff) + 587 * ((p >> 8) & 0xff) + 114 * (p & 0xff)) / 1000;
            pixels[i] = 0xff000000 | y << 16 | y << 8 | y;
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
