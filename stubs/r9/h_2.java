// Stand-in for GPUImage's GPUImageToneCurveFilter (jp.co.cyberagent.android:gpuimage): m/n/o/p =
// RGB/red/green/blue control points, q/r/s/t = their curves, l(points) makes a curve (here the
// points themselves), m() = updateToneCurveTexture (nothing to upload here).
package r9;

import android.graphics.PointF;

import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class h_2 extends GPUImageFilter {
    public PointF[] m, n, o, p;
    public List<PointF> q, r, s, t;

    public List<PointF> l(PointF[] points) {
        return points == null ? null : Arrays.asList(points);
    }

    public void m() {
    }
}
