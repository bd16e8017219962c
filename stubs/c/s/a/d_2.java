// Stub: AndroidX Palette (with Builder as d_2.a_2 and Swatch as d_2.c_2) under the obfuscated names; wraps androidx.palette.graphics.Palette (final classes).
package c.s.a;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

public final class d_2 {
    public final Palette palette;

    public d_2(Palette palette) {
        this.palette = palette;
    }

    /** from(Bitmap) */
    public static a_2 a(Bitmap bitmap) {
        return new a_2(Palette.from(bitmap));
    }

    /** getVibrantSwatch */
    public c_2 a() {
        Palette.Swatch swatch = palette.getVibrantSwatch();
        return swatch == null ? null : new c_2(swatch);
    }

    /** Palette.Builder */
    public static final class a_2 {
        public final Palette.Builder builder;

        public a_2(Palette.Builder builder) {
            this.builder = builder;
        }

        /** generate */
        public d_2 a() {
            return new d_2(builder.generate());
        }
    }

    /** Palette.Swatch */
    public static final class c_2 {
        public final Palette.Swatch swatch;
        /** mRgb */
        public final int d;
        /** mTitleTextColor, filled by a() */
        public int g;
        /** mBodyTextColor, filled by a() */
        public int h;

        public c_2(Palette.Swatch swatch) {
            this.swatch = swatch;
            this.d = swatch.getRgb();
        }

        /** ensureTextColorsGenerated */
        public void a() {
            g = swatch.getTitleTextColor();
            h = swatch.getBodyTextColor();
        }
    }
}
