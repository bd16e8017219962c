// Stand-in for GPUImage 1.x's GPUImageHighlightShadowFilter (renderer, no pixel work): keeps its values.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHighlightShadowFilter extends GPUImageFilter {
    public float shadows;
    public float highlights;

    public GPUImageHighlightShadowFilter(float shadows, float highlights) {
        this.shadows = shadows;
        this.highlights = highlights;
    }
}
