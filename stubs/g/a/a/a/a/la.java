// Stand-in: GPUImage 1.x GPUImagePixelationFilter under its obfuscated name (renderer, no pixel work): keeps its pixel size.
package g.a.a.a.a;

public class la extends J {
    public float pixel = 1.0f;

    // setPixel
    public void a(float pixel) {
        this.pixel = pixel;
    }
}
