// Stand-in: GPUImage 1.x GPUImageSharpenFilter under its obfuscated name (renderer, no pixel work): keeps its sharpness.
package g.a.a.a.a;

public class ya extends J {
    public float sharpness = 0.0f;

    // setSharpness
    public void a(float sharpness) {
        this.sharpness = sharpness;
    }
}
