// Stand-in for GPUImage 1.x's GPUImageOpacityFilter (renderer, no pixel work): keeps its values.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageOpacityFilter extends GPUImageFilter {
    public float opacity;

    public GPUImageOpacityFilter(float opacity) {
        this.opacity = opacity;
    }
}
