/*
 * Frame layout that clips everything it draws to a mask drawable. setMask keeps the drawable and
 * renders it into a bitmap the size of the layout: at once if the layout has a size, or through a
 * global layout listener if not. onSizeChanged renders it again at every new size. dispatchDraw
 * draws the children into an offscreen layer and scales them by the mask's alpha, and applyMask
 * keeps only one mask bitmap alive at a time.
 */
package com.draronor.babyboykidsphotosuit.vq1.MaskableFrameLayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.util.layout.MaskLayoutListener;

/**
 * FrameLayout that clips its children to a mask drawable: the children are drawn, then the mask
 * bitmap is drawn over them with DST_IN so only the pixels under the mask's opaque parts remain.
 * The mask bitmap is built at the layout's size, after layout when the size is not known yet.
 */
public class MaskableFrameLayout extends FrameLayout {

    public static final String TAG = "MaskableFrameLayout";

    public Drawable drawableMask;
    public Bitmap finalMask;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaskableFrameLayout(Context context) {
        super(context);
        init();
    }

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        // DST_IN keeps the children's pixels scaled by the mask's alpha: alpha 255 keeps a pixel,
        // 0 clears it, 128 halves its opacity.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMask(Drawable drawable) {
        drawableMask = drawable;
        // getWidth and getHeight are 0 before the first layout, which is when the listener route
        // is taken.
        if (getWidth() > 0 && getHeight() > 0) {
            applyMask(this, createMask(this, drawable));
        } else {
            ViewTreeObserver observer = getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new MaskLayoutListener(this, observer));
        }
    }

    public static void log(MaskableFrameLayout layout, String message) {
        Log.d(TAG, message);
    }

    public static Drawable getMask(MaskableFrameLayout layout) {
        return layout.drawableMask;
    }

    public static Bitmap createMask(MaskableFrameLayout layout, Drawable drawable) {
        if (drawable == null) {
            log(layout, "No mask to build");
            return null;
        }
        // Sized from the measured width and height, e.g. 720 by 1008 gives a 720 by 1008 bitmap
        // with the drawable stretched over all of it.
        int width = layout.getMeasuredWidth();
        int height = layout.getMeasuredHeight();
        if (width <= 0 || height <= 0) {
            log(layout, "Mask not built: the layout has no size yet");
            return null;
        }
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return mask;
    }

    public static void applyMask(MaskableFrameLayout layout, Bitmap mask) {
        if (mask == null) {
            return;
        }
        // The old bitmap is recycled only when a different one replaces it, so passing the current
        // mask again keeps it usable.
        if (layout.finalMask != null && layout.finalMask != mask) {
            layout.finalMask.recycle();
        }
        layout.finalMask = mask;
        layout.invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0 && drawableMask != null) {
            applyMask(this, createMask(this, drawableMask));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (finalMask == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // The layer confines DST_IN to the children just drawn; without it the mask would also act
        // on whatever was drawn below this layout.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        canvas.drawBitmap(finalMask, 0, 0, paint);
        canvas.restoreToCount(save);
    }
}
