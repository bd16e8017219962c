// Stand-in: GPUImage 1.x GPUImageContrastFilter under its obfuscated name (renderer, no pixel work): keeps its values.
package g.a.a.a.a;

public class q extends J {
    public float contrast;

    public q(float contrast) {
        this.contrast = contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }
}
