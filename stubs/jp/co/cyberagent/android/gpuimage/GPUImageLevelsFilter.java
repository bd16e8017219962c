// Stand-in for GPUImage 1.x's GPUImageLevelsFilter (renderer, no pixel work): keeps its levels.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageLevelsFilter extends GPUImageFilter {
    public float min = 0.0f;
    public float mid = 1.0f;
    public float max = 1.0f;

    // the same min, mid and max for all three channels
    public void setMin(float min, float mid, float max) {
        // The library's setMin also resets the output levels to 0 and 1.
        this.min = min;
        this.mid = mid;
        this.max = max;
    }
}
