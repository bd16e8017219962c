// Stand-in for GPUImage 1.x's GPUImageNonMaximumSuppressionFilter (renderer, no pixel work): a plain filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageNonMaximumSuppressionFilter extends GPUImageFilter {
}
