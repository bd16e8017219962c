// Stand-in for GPUImage 1.x's GPUImageSphereRefractionFilter (renderer, no pixel work): a plain filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSphereRefractionFilter extends GPUImageFilter {
}
