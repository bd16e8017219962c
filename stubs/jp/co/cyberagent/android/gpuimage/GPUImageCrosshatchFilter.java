// Stand-in for GPUImage 1.x's GPUImageCrosshatchFilter (renderer, no pixel work): a plain filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageCrosshatchFilter extends GPUImageFilter {
}
