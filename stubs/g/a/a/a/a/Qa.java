// Stand-in: GPUImage 1.x GPUImageVignetteFilter under its obfuscated name (renderer, no pixel work): keeps its values.
package g.a.a.a.a;

import android.graphics.PointF;

public class Qa extends J {
    public PointF vignetteCenter;
    public float[] vignetteColor;
    public float vignetteStart;
    public float vignetteEnd;

    public Qa(PointF vignetteCenter, float[] vignetteColor, float vignetteStart, float vignetteEnd) {
        this.vignetteCenter = vignetteCenter;
        this.vignetteColor = vignetteColor;
        this.vignetteStart = vignetteStart;
        this.vignetteEnd = vignetteEnd;
    }

    public void setVignetteStart(float vignetteStart) {
        this.vignetteStart = vignetteStart;
    }
}
