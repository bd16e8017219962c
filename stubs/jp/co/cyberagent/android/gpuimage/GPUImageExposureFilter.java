// Stand-in for GPUImage 1.x's GPUImageExposureFilter (renderer, no pixel work): keeps its values.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageExposureFilter extends GPUImageFilter {
    public float exposure;

    public GPUImageExposureFilter(float exposure) {
        this.exposure = exposure;
    }
}
