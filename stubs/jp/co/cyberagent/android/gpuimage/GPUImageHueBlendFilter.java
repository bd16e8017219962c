// Stand-in for GPUImage 1.x's GPUImageHueBlendFilter (renderer, no pixel work): keeps its second bitmap.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHueBlendFilter extends GPUImageTwoInputFilter {
}
