package app;

import g.a.a.a.a.J;
import g.a.a.a.a.Qa;
import g.a.a.a.a.h_2;
import g.a.a.a.a.q;
import g.a.a.a.a.va;

/**
 * Binds one adjustment slider (0-100) to its GPU filter: the percentage is mapped onto the filter's
 * range, with 50 at the value the editors build the filter with (brightness 0, contrast and
 * saturation 1); the vignette slider moves the vignette start (0..1, built at 75).
 */
public class FilterControl {
    public final J filter;

    public FilterControl(J filter) {
        this.filter = filter;
    }

    public void setValue(int percentage) {
        if (filter instanceof h_2) {
            ((h_2) filter).setBrightness(range(percentage, -1.0f, 1.0f));
        } else if (filter instanceof q) {
            ((q) filter).setContrast(range(percentage, 0.0f, 2.0f));
        } else if (filter instanceof va) {
            ((va) filter).setSaturation(range(percentage, 0.0f, 2.0f));
        } else if (filter instanceof Qa) {
            ((Qa) filter).setVignetteStart(range(percentage, 0.0f, 1.0f));
        }
    }

    private static float range(int percentage, float start, float end) {
        return (end - start) * percentage / 100.0f + start;
    }
}
