// Stand-in: GPUImage 1.x GPUImage3x3ConvolutionFilter under its obfuscated name (renderer, no pixel work): keeps its kernel.
package g.a.a.a.a;

public class b_2 extends J {
    // the 3x3 kernel, row by row; identity until set
    public float[] q = {0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f};
    // location of the kernel uniform
    public int r;
}
