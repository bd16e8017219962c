// Stand-in for GPUImage 1.x's GPUImageTransformFilter (renderer, no pixel work): a plain filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageTransformFilter extends GPUImageFilter {
}
