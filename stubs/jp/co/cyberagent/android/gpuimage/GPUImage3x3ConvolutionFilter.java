// Stand-in for GPUImage 1.x's GPUImage3x3ConvolutionFilter (renderer, no pixel work): keeps its kernel.
package jp.co.cyberagent.android.gpuimage;

public class GPUImage3x3ConvolutionFilter extends GPUImageFilter {
    // the 3x3 kernel, row by row; identity until set
    public float[] convolutionKernel = {0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f};
    // location of the kernel uniform
    public int uniformConvolutionMatrix;
}
