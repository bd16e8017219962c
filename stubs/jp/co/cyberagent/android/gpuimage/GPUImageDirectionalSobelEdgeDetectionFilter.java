// Stand-in for GPUImage 1.x's GPUImageDirectionalSobelEdgeDetectionFilter (renderer, no pixel work): a plain filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageDirectionalSobelEdgeDetectionFilter extends GPUImageFilter {
}
