// Stand-in: GPUImage 1.x GPUImageSepiaFilter under its obfuscated name (renderer, no pixel work): keeps its values.
package g.a.a.a.a;

public class xa extends J {
    public float intensity;

    public xa(float intensity) {
        this.intensity = intensity;
    }
}
