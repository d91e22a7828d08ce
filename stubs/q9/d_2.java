// Stand-in for GPUImage's GPUImageRenderer setFilter task (jp.co.cyberagent.android:gpuimage):
// run on draw, it makes the filter the renderer's.
package q9;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class d_2 implements Runnable {
    private final GPUImageRenderer renderer;
    private final GPUImageFilter filter;

    public d_2(GPUImageRenderer renderer, GPUImageFilter filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public void run() {
        renderer.filter = filter;
    }
}
