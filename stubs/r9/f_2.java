// Stand-in for GPUImage's GPUImageGaussianBlurFilter (jp.co.cyberagent.android:gpuimage): r = setBlurSize.
package r9;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class f_2 extends GPUImageFilter {
    public float blurSize;

    public void r(float blurSize) {
        this.blurSize = blurSize;
    }
}
