// Stand-in: GPUImage 1.x GPUImageWhiteBalanceFilter under its obfuscated name (renderer, no pixel work): keeps its values.
package g.a.a.a.a;

public class Sa extends J {
    public float temperature;
    public float tint;

    public Sa(float temperature, float tint) {
        this.temperature = temperature;
        this.tint = tint;
    }
}
