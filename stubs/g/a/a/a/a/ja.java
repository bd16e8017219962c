// Stand-in: GPUImage 1.x GPUImageOpacityFilter under its obfuscated name (renderer, no pixel work): keeps its values.
package g.a.a.a.a;

public class ja extends J {
    public float opacity;

    public ja(float opacity) {
        this.opacity = opacity;
    }
}
