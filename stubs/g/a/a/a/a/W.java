// Stand-in: GPUImage 1.x GPUImageHueFilter under its obfuscated name (renderer, no pixel work): keeps its values.
package g.a.a.a.a;

public class W extends J {
    public float hue;

    public W(float hue) {
        this.hue = hue;
    }
}
