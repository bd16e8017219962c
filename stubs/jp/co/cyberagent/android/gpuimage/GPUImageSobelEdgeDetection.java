// Stand-in for GPUImage 1.x's GPUImageSobelEdgeDetection (renderer, no pixel work): a plain filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSobelEdgeDetection extends GPUImageFilter {
}
