// Stand-in for GPUImage's GPUImageZoomBlurFilter (jp.co.cyberagent.android:gpuimage).
package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Keeps the size only; the library blurs.
 */
public class GPUImageZoomBlurFilter extends GPUImageFilter {
    public float blurSize;

    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }
}
