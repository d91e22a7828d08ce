// Stand-in for GPUImage's GPUImageFilter (jp.co.cyberagent.android:gpuimage), the base of its
// filters: with no shader to run, a filter only keeps its settings and changes no pixels.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageFilter {
    // sets a shader uniform, which nothing draws here
    public void setFloat(int location, float value) {
    }
}
