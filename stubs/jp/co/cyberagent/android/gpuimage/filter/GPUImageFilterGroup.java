// Stand-in for GPUImage's GPUImageFilterGroup (jp.co.cyberagent.android:gpuimage).
package jp.co.cyberagent.android.gpuimage.filter;

import java.util.ArrayList;
import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> filters = new ArrayList<>();

    public GPUImageFilterGroup(List<GPUImageFilter> filters) {
        if (filters != null) this.filters.addAll(filters);
    }

    public void addFilter(GPUImageFilter filter) {
        filters.add(filter);
    }

    // Nothing to merge: no render passes run here.
    public void updateMergedFilters() {
    }
}
