// Stand-in for GPUImage 1.x's GPUImageVignetteFilter (renderer, no pixel work): keeps its values.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

/**
 * Public fields hold the settings, unlike GPUImage, whose fields are private.
 */
public class GPUImageVignetteFilter extends GPUImageFilter {
    public PointF vignetteCenter;
    public float[] vignetteColor;
    public float vignetteStart;
    public float vignetteEnd;

    public GPUImageVignetteFilter(PointF vignetteCenter, float[] vignetteColor, float vignetteStart, float vignetteEnd) {
        this.vignetteCenter = vignetteCenter;
        this.vignetteColor = vignetteColor;
        this.vignetteStart = vignetteStart;
        this.vignetteEnd = vignetteEnd;
    }

    public void setVignetteStart(float vignetteStart) {
        this.vignetteStart = vignetteStart;
    }
}
