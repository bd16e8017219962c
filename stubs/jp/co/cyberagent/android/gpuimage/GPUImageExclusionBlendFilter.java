// Stand-in for GPUImage 1.x's GPUImageExclusionBlendFilter (renderer, no pixel work): keeps its second bitmap.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageExclusionBlendFilter extends GPUImageTwoInputFilter {
}
