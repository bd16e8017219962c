// Stand-in for GPUImage 1.x's GPUImageHueFilter (renderer, no pixel work): keeps its values.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHueFilter extends GPUImageFilter {
    public float hue;

    public GPUImageHueFilter(float hue) {
        this.hue = hue;
    }
}
