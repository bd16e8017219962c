// Stand-in: GPUImage 1.x GPUImageBrightnessFilter under its obfuscated name (renderer, no pixel work): keeps its values.
package g.a.a.a.a;

public class h_2 extends J {
    public float brightness;

    public h_2(float brightness) {
        this.brightness = brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }
}
