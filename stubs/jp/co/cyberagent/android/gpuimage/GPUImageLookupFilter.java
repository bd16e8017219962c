// Stand-in for GPUImage 1.x's GPUImageLookupFilter (renderer, no pixel work): keeps its lookup bitmap.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageLookupFilter extends GPUImageTwoInputFilter {
}
