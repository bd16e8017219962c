// Stand-in for GPUImage 1.x's GPUImagePosterizeFilter (renderer, no pixel work): keeps its values.
package jp.co.cyberagent.android.gpuimage;

public class GPUImagePosterizeFilter extends GPUImageFilter {
    public int colorLevels;

    public GPUImagePosterizeFilter(int colorLevels) {
        this.colorLevels = colorLevels;
    }
}
