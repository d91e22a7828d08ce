// Stand-in for GPUImage's GPUImageBoxBlurFilter (jp.co.cyberagent.android:gpuimage): r = setBlurSize.
package r9;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class a_2 extends GPUImageFilter {
    public float blurSize;

    public void r(float blurSize) {
        this.blurSize = blurSize;
    }
}
