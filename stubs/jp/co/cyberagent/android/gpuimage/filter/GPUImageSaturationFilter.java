// Stand-in for GPUImage's GPUImageSaturationFilter (jp.co.cyberagent.android:gpuimage):
// saturationLocation is the uniform that saturation is set to.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSaturationFilter extends GPUImageFilter {
    public int saturationLocation;
    public float saturation;
}
