// Stand-in for GPUImage's GPUImageRenderer (jp.co.cyberagent.android:gpuimage): the queued tasks
// run at the next draw, which only sets the filter here.
package jp.co.cyberagent.android.gpuimage;

import java.util.ArrayDeque;
import java.util.Queue;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImageRenderer {
    public GPUImageFilter filter;
    private final Queue<Runnable> runOnDraw = new ArrayDeque<>();

    public void runOnDraw(Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.add(runnable);
        }
    }

    void draw() {
        synchronized (runOnDraw) {
            while (!runOnDraw.isEmpty()) runOnDraw.poll().run();
        }
    }
}
