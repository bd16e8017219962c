// Stand-in for GPUImage 1.x's GPUImageFilterGroup (renderer, no pixel work): keeps its filters in order.
package jp.co.cyberagent.android.gpuimage;

import java.util.ArrayList;
import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {
    public List<GPUImageFilter> filters;

    public GPUImageFilterGroup() {
        this(null);
    }

    public GPUImageFilterGroup(List<GPUImageFilter> filters) {
        this.filters = filters != null ? filters : new ArrayList<GPUImageFilter>();
    }

    public void addFilter(GPUImageFilter filter) {
        if (filter != null) {
            // The library also rebuilds its flattened list of drawn filters here.
            filters.add(filter);
        }
    }
}
