// Stand-in: GPUImage 1.x GPUImageSaturationFilter under its obfuscated name (renderer, no pixel work): keeps its values.
package g.a.a.a.a;

public class va extends J {
    public float saturation;

    public va(float saturation) {
        this.saturation = saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }
}
