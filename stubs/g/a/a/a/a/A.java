// Stand-in: GPUImage 1.x GPUImageExposureFilter under its obfuscated name (renderer, no pixel work): keeps its values.
package g.a.a.a.a;

public class A extends J {
    public float exposure;

    public A(float exposure) {
        this.exposure = exposure;
    }
}
