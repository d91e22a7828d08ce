// Stand-in for GPUImage's GPUImageRenderer set-filter task (jp.co.cyberagent.android:gpuimage):
// run on draw, it makes the filter the renderer's.
package jp.co.cyberagent.android.gpuimage;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class SetFilterTask implements Runnable {
    private final GPUImageRenderer renderer;
    private final GPUImageFilter filter;

    public SetFilterTask(GPUImageRenderer renderer, GPUImageFilter filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public void run() {
        renderer.filter = filter;
    }
}
