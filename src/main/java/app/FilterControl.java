/*
 * Turns a 0-100 slider position into a setting on the one filter it wraps, and picks the setter by
 * the filter's runtime type. Each slider move calls setValue, and range does the linear mapping.
 */
package app;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Binds one adjustment slider (0-100) to its GPU filter: the percentage is mapped onto the filter's
 * range, with 50 at the value the editors build the filter with (brightness 0, contrast and
 * saturation 1); the vignette slider moves the vignette start (0..1, built at 75).
 */
public class FilterControl {
    /**
     * Filters of any other type are accepted, but setValue then changes nothing.
     */
    public final GPUImageFilter filter;

    public FilterControl(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void setValue(int percentage) {
        // Only the first matching type is set. For example, 25 gives brightness -0.5, contrast or
        // saturation 0.5, or vignette start 0.25.
        if (filter instanceof GPUImageBrightnessFilter) {
            ((GPUImageBrightnessFilter) filter).setBrightness(range(percentage, -1.0f, 1.0f));
        } else if (filter instanceof GPUImageContrastFilter) {
            ((GPUImageContrastFilter) filter).setContrast(range(percentage, 0.0f, 2.0f));
        } else if (filter instanceof GPUImageSaturationFilter) {
            ((GPUImageSaturationFilter) filter).setSaturation(range(percentage, 0.0f, 2.0f));
        } else if (filter instanceof GPUImageVignetteFilter) {
            ((GPUImageVignetteFilter) filter).setVignetteStart(range(percentage, 0.0f, 1.0f));
        }
    }

    /**
     * The input is not clamped, so 150 on -1..1 gives 2.0.
     */
    private static float range(int percentage, float start, float end) {
        return (end - start) * percentage / 100.0f + start;
    }
}
