// Stand-in: GPUImage 1.x GPUImageHighlightShadowFilter under its obfuscated name (renderer, no pixel work): keeps its values.
package g.a.a.a.a;

public class U extends J {
    public float shadows;
    public float highlights;

    public U(float shadows, float highlights) {
        this.shadows = shadows;
        this.highlights = highlights;
    }
}
