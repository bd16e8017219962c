// Stand-in for GPUImage 1.x's GPUImageColorBalanceFilter (renderer, no pixel work): a plain filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorBalanceFilter extends GPUImageFilter {
}
