// Stand-in for GPUImage 1.x's GPUImageSharpenFilter (renderer, no pixel work): keeps its sharpness.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSharpenFilter extends GPUImageFilter {
    public float sharpness = 0.0f;

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }
}
