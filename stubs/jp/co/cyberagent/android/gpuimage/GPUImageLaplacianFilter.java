// Stand-in for GPUImage 1.x's GPUImageLaplacianFilter (renderer, no pixel work): a plain filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageLaplacianFilter extends GPUImageFilter {
}
