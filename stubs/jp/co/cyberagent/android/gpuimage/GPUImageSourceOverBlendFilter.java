// Stand-in for GPUImage 1.x's GPUImageSourceOverBlendFilter (renderer, no pixel work): keeps its second bitmap.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSourceOverBlendFilter extends GPUImageTwoInputFilter {
}
