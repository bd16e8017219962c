// Stand-in: GPUImage 1.x GPUImageMonochromeFilter under its obfuscated name (renderer, no pixel work): keeps its values.
package g.a.a.a.a;

public class fa extends J {
    public float intensity;
    public float[] color;

    public fa(float intensity, float[] color) {
        this.intensity = intensity;
        this.color = color;
    }
}
