/*
 * Fills one star of a RotationRatingBar, partly if it is the ceiling star and fully otherwise,
 * then spins it one full turn.
 */
package app.rating;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.draronor.babyboykidsphotosuit.vq1.ratting.RotationRatingBar;

/**
 * Fills one star of a RotationRatingBar and spins it once. The star at the ceiling of the rating
 * is filled only by the rating's fraction (2.5 fills the third star half).
 */
public class StarRunnable implements Runnable {
    public final RotationRatingBar bar;
    public final int position;
    public final double ceiling;
    public final RatingStar star;
    public final float rating;

    public StarRunnable(RotationRatingBar bar, int position, double ceiling, RatingStar star, float rating) {
        this.bar = bar;
        this.position = position;
        this.ceiling = ceiling;
        this.star = star;
        this.rating = rating;
    }

    @Override
    public void run() {
        // ceiling comes from the caller. For rating 2.5 the ceiling is 3, so star 3 gets 2.5 - 2 =
        // 0.5.
        if (position == ceiling) {
            star.setFilled(rating - (position - 1));
        } else {
            star.setFilled(1f);
        }
        // Turns the star from 0 to 360 degrees around its own center, over 300 ms.
        RotateAnimation rotation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(300);
        star.startAnimation(rotation);
    }
}
