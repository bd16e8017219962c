// Stand-in for GPUImage 1.x's GPUImagePixelationFilter (renderer, no pixel work): keeps its pixel size.
package jp.co.cyberagent.android.gpuimage;

public class GPUImagePixelationFilter extends GPUImageFilter {
    public float pixel = 1.0f;

    public void setPixel(float pixel) {
        this.pixel = pixel;
    }
}
