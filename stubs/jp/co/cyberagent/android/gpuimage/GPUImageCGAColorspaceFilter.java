// Stand-in for GPUImage 1.x's GPUImageCGAColorspaceFilter (renderer, no pixel work): a plain filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageCGAColorspaceFilter extends GPUImageFilter {
}
