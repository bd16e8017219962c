// Stand-in for GPUImage 1.x's GPUImageSaturationBlendFilter (renderer, no pixel work): keeps its second bitmap.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSaturationBlendFilter extends GPUImageTwoInputFilter {
}
