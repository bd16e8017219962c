// Stand-in for GPUImage 1.x's GPUImageWeakPixelInclusionFilter (renderer, no pixel work): a plain filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageWeakPixelInclusionFilter extends GPUImageFilter {
}
