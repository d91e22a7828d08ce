// Stand-in for GPUImage's GPUImageSharpenFilter (jp.co.cyberagent.android:gpuimage):
// l = sharpness, k = its uniform.
package r9;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class g_2 extends GPUImageFilter {
    public int k;
    public float l;
}
