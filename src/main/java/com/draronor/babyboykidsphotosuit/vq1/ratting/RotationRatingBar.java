/*
 * Rating bar that fills its stars one after another. applyRating cancels pending updates, then
 * resets the stars above the rounded-up rating and queues a StarRunnable for each other star, each
 * one 15 ms after the one before.
 */
package com.draronor.babyboykidsphotosuit.vq1.ratting;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import app.rating.BaseRatingBar;
import app.rating.RatingStar;
import app.rating.StarRunnable;

public class RotationRatingBar extends BaseRatingBar {
    /**
     * One per bar, so removeCallbacksAndMessages cancels only this bar's pending star updates.
     */
    public Handler handler = new Handler();

    public RotationRatingBar(Context context) {
        // Both shorter constructors chain into the three-argument one, with null attributes and
        // style 0 as defaults.
        this(context, null, 0);
    }

    public RotationRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs,  0);
    }

    public RotationRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyRating(float rating) {
        int delay = 0;
        // Clearing first means a rapid rating change cannot let runnables from an older rating
        // finish later.
        handler.removeCallbacksAndMessages(null);
        for (RatingStar star : stars) {
            int position = star.getId();
            // Example: rating 2.5 gives ceiling 3, so stars with id up to 3 are queued at 15, 30
            // and 45 ms, and the rest are reset at once.
            double ceiling = Math.ceil(rating);
            if (position > ceiling) {
                star.reset();
            } else {
                // each filled star starts 15 ms after the previous one
                delay += 15;
                handler.postDelayed(new StarRunnable(this, position, ceiling, star, rating), delay);
            }
        }
    }
}
