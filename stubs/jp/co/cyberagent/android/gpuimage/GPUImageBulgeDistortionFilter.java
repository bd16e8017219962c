// Stand-in for GPUImage 1.x's GPUImageBulgeDistortionFilter (renderer, no pixel work): a plain filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageBulgeDistortionFilter extends GPUImageFilter {
}
