// Stand-in for GPUImage 1.x's GPUImageBilateralFilter (renderer, no pixel work): a plain filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageBilateralFilter extends GPUImageFilter {
}
