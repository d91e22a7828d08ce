// Stand-in for GPUImage's GPUImageToneCurveFilter (jp.co.cyberagent.android:gpuimage): a curve made
// from control points is here the points themselves, and there is no texture to upload.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.PointF;

import java.util.Arrays;
import java.util.List;

public class GPUImageToneCurveFilter extends GPUImageFilter {
    public PointF[] rgbCompositeControlPoints, redControlPoints, greenControlPoints,
            blueControlPoints;
    public List<PointF> rgbCompositeCurve, redCurve, greenCurve, blueCurve;

    public List<PointF> createSplineCurve(PointF[] points) {
        return points == null ? null : Arrays.asList(points);
    }

    public void updateToneCurveTexture() {
    }
}
