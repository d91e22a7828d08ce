// Stand-in for GPUImage's GPUImageContrastFilter (jp.co.cyberagent.android:gpuimage):
// contrastLocation is the uniform that contrast is set to.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageContrastFilter extends GPUImageFilter {
    public int contrastLocation;
    public float contrast;
}
