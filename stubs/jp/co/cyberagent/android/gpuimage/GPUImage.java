// Stand-in for GPUImage's GPUImage (jp.co.cyberagent.android:gpuimage), the off-screen renderer:
// with no GL here its filters change no pixels, so a() gives the image back. Members keep the
// names the app calls them by: b = renderer, f = filter, c(Bitmap) = setImage,
// b() = requestRender, a() = getBitmapWithFilterApplied.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    public enum ScaleType { CENTER_INSIDE }

    public final GPUImageRenderer b = new GPUImageRenderer();
    public GPUImageFilter f;
    private Bitmap image;

    public GPUImage(Context context) {
    }

    public void c(Bitmap bitmap) {
        image = bitmap;
    }

    public void b() {
        b.draw();
    }

    public Bitmap a() {
        b.draw();
        return image.copy(image.getConfig(), true);
    }
}
