// Stand-in for GPUImage 1.x's GPUImageGammaFilter (renderer, no pixel work): keeps its values.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGammaFilter extends GPUImageFilter {
    public float gamma;

    public GPUImageGammaFilter(float gamma) {
        this.gamma = gamma;
    }
}
