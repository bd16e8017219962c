// Stand-in for GPUImage 1.x's GPUImageRGBDilationFilter (renderer, no pixel work): a plain filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageRGBDilationFilter extends GPUImageFilter {
}
