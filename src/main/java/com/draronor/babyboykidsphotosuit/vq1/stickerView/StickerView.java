/*
 * Custom view that keeps a list of bitmaps with top-left positions and draws them in list order,
 * so the last entry is on top. addSticker centres a new bitmap, or leaves the centring to onDraw
 * if the view has no size yet. A touch picks the topmost bitmap under the finger, moves it to the
 * end of the list and drags it by the finger's deltas until the gesture ends.
 */
package com.draronor.babyboykidsphotosuit.vq1.stickerView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Layer over the photo that holds the stickers. addSticker places one at the centre; a touch on a
 * sticker drags it. The stickers are drawn in the order they were added.
 */
public class StickerView extends View {

    public static class Sticker {
        public Bitmap bitmap;
        public float left;
        public float top;
        /**
         * False until the sticker has been centred once in a view with a size.
         */
        public boolean placed;

        public Sticker(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /**
         * Edges count as inside; the bitmap is drawn unscaled, so its own pixel size is the hit
         * box.
         */
        public boolean contains(float x, float y) {
            return x >= left && x <= left + bitmap.getWidth() && y >= top && y <= top + bitmap.getHeight();
        }
    }

    public final List<Sticker> stickers = new ArrayList<>();
    /**
     * The sticker being dragged in the current gesture, or null; it carries over between the
     * events of one gesture.
     */
    public Sticker current;
    public float lastX;
    public float lastY;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addSticker(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        Sticker sticker = new Sticker(bitmap);
        place(sticker);
        stickers.add(sticker);
        invalidate();
    }

    private void place(Sticker sticker) {
        if (getWidth() > 0 && getHeight() > 0) {
            // Centres the bitmap, e.g. a 200 by 100 bitmap in a 1080 by 1920 view gets left 440
            // and top 910.
            sticker.left = (getWidth() - sticker.bitmap.getWidth()) / 2f;
            sticker.top = (getHeight() - sticker.bitmap.getHeight()) / 2f;
            sticker.placed = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            if (!sticker.placed) {
                place(sticker);
            }
            canvas.drawBitmap(sticker.bitmap, sticker.left, sticker.top, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = null;
                // The topmost sticker under the finger is the one that moves.
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).contains(x, y)) {
                        current = stickers.get(i);
                        break;
                    }
                }
                if (current == null) {
                    // Returning false on empty space lets the gesture go to other views.
                    return false;
                }
                // The touched sticker comes to the front.
                stickers.remove(current);
                stickers.add(current);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current == null) {
                    return false;
                }
                // Moves by the change since the last event, e.g. from x 100 to 130 adds 30 to
                // left.
                current.left += x - lastX;
                current.top += y - lastY;
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports the gesture handled only if a sticker was being dragged.
                boolean handled = current != null;
                current = null;
                return handled;
        }
        return false;
    }
}
