// Stand-in for GPUImage's GPUImage (jp.co.cyberagent.android:gpuimage), the off-screen renderer:
// with no GL here its filters change no pixels, so getBitmapWithFilterApplied() gives the image
// back.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    public enum ScaleType { CENTER_INSIDE }

    public final GPUImageRenderer renderer = new GPUImageRenderer();
    public GPUImageFilter filter;
    private Bitmap image;

    public GPUImage(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    public void requestRender() {
        renderer.draw();
    }

    public Bitmap getBitmapWithFilterApplied() {
        renderer.draw();
        return image.copy(image.getConfig(), true);
    }
}
