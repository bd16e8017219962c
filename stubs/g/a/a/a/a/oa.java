// Stand-in: GPUImage 1.x GPUImageRGBFilter under its obfuscated name (renderer, no pixel work): keeps its values.
package g.a.a.a.a;

public class oa extends J {
    public float red;
    public float green;
    public float blue;

    public oa(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
