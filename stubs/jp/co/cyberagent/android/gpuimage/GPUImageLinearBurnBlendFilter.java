// Stand-in for GPUImage 1.x's GPUImageLinearBurnBlendFilter (renderer, no pixel work): keeps its second bitmap.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageLinearBurnBlendFilter extends GPUImageTwoInputFilter {
}
