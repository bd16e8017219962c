// Stand-in: GPUImage 1.x GPUImageGammaFilter under its obfuscated name (renderer, no pixel work): keeps its values.
package g.a.a.a.a;

public class L extends J {
    public float gamma;

    public L(float gamma) {
        this.gamma = gamma;
    }
}
