// Stand-in for GPUImage's brightness (kind 0), contrast (1) and saturation (2) filters
// (jp.co.cyberagent.android:gpuimage), merged in one class: m = the value, l = its uniform.
package r9;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class b_2 extends GPUImageFilter {
    public final int kind;
    public int l;
    public float m;

    public b_2(int kind) {
        this.kind = kind;
    }
}
