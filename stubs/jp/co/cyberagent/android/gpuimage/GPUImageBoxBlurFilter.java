// Stand-in for GPUImage 1.x's GPUImageBoxBlurFilter (renderer, no pixel work): a plain filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageBoxBlurFilter extends GPUImageFilter {
}
