// Stand-in for GPUImage 1.x's GPUImageSepiaFilter (renderer, no pixel work): keeps its values.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSepiaFilter extends GPUImageFilter {
    public float intensity;

    public GPUImageSepiaFilter(float intensity) {
        this.intensity = intensity;
    }
}
