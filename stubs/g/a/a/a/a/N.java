// Stand-in: GPUImage 1.x GPUImageGaussianBlurFilter under its obfuscated name (renderer, no pixel work): keeps its blur size.
package g.a.a.a.a;

public class N extends J {
    public float blurSize;

    public N() {
        this(1.0f);
    }

    public N(float blurSize) {
        this.blurSize = blurSize;
    }
}
