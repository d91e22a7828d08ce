// Stand-in for GPUImage's GPUImageZoomBlurFilter (jp.co.cyberagent.android:gpuimage): l = setBlurSize.
package r9;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class j_2 extends GPUImageFilter {
    public float blurSize;

    public void l(float blurSize) {
        this.blurSize = blurSize;
    }
}
