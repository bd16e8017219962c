/*
 * Draws one star of a rating bar as a ten-point path and fills part of it from the left. setFilled
 * stores a fraction from 0 to 1 and requests a redraw. onSizeChanged rebuilds the path whenever
 * the view is resized. onDraw clips the fill to that fraction of the width, then draws the outline
 * over it.
 */
package app.rating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * One star of a rating bar: an outlined star whose left part, up to the fill fraction, is filled.
 */
public class RatingStar extends View {

    public float fill;
    public final Path starPath = new Path();
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RatingStar(Context context) {
        super(context);
        fillPaint.setColor(Color.rgb(0xFF, 0xC1, 0x07));
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.GRAY);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2f);
    }

    /** Fills the star up to fraction (0 to 1) of its width. */
    public void setFilled(float fraction) {
        // Values outside 0..1 are clamped, so 1.3 fills the star fully and -0.2 empties it.
        fill = Math.max(0f, Math.min(1f, fraction));
        invalidate();
    }

    public void reset() {
        setFilled(0f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        starPath.reset();
        float cx = w / 2f;
        float cy = h / 2f;
        float outer = Math.min(w, h) / 2f;
        // The inner radius is 40% of the outer radius, which sets how deep the notches between the
        // points are.
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // The ten vertices are 36 degrees apart, starting at -90 degrees, which is straight
            // up. Even indices are outer points and odd indices are inner notches.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fill > 0f) {
            int save = canvas.save();
            // Clipping to width times fill makes 0.5 fill the left half. The save and restore keep
            // the clip from cutting the outline.
            canvas.clipRect(0, 0, getWidth() * fill, getHeight());
            canvas.drawPath(starPath, fillPaint);
            canvas.restoreToCount(save);
        }
        // The outline is drawn after the fill, so it stays visible on top.
        canvas.drawPath(starPath, strokePaint);
    }
}
