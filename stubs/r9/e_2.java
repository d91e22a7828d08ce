// Stand-in for GPUImage's GPUImageFilterGroup (jp.co.cyberagent.android:gpuimage): l = addFilter,
// n() = updateMergedFilters.
package r9;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class e_2 extends GPUImageFilter {
    private final List<GPUImageFilter> filters = new ArrayList<>();

    public e_2(List<GPUImageFilter> filters) {
        if (filters != null) this.filters.addAll(filters);
    }

    public void l(GPUImageFilter filter) {
        filters.add(filter);
    }

    // Nothing to merge: no render passes run here.
    public void n() {
    }
}
