// Stand-in for GPUImage's GPUImageSharpenFilter (jp.co.cyberagent.android:gpuimage):
// sharpnessLocation is the uniform that sharpness is set to.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSharpenFilter extends GPUImageFilter {
    public int sharpnessLocation;
    public float sharpness;
}
