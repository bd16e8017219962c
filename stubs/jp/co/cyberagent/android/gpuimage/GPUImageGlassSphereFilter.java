// Stand-in for GPUImage 1.x's GPUImageGlassSphereFilter (renderer, no pixel work): a plain filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGlassSphereFilter extends GPUImageFilter {
}
