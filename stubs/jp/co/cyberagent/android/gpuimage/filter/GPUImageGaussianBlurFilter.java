// Stand-in for GPUImage's GPUImageGaussianBlurFilter (jp.co.cyberagent.android:gpuimage).
package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Keeps the size only; the library blurs.
 */
public class GPUImageGaussianBlurFilter extends GPUImageFilter {
    public float blurSize;

    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }
}
