// Stand-in for GPUImage 1.x's GPUImageHalftoneFilter (renderer, no pixel work): a plain filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHalftoneFilter extends GPUImageFilter {
}
