// Stand-in for GPUImage 1.x's GPUImageSmoothToonFilter (renderer, no pixel work): a plain filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSmoothToonFilter extends GPUImageFilter {
}
