/*
 * Shows a rating as a horizontal row of five RatingStar views. setRating clamps the value and
 * passes it to applyRating. applyRating fully fills, partly fills or clears each star by its
 * position. Subclasses override applyRating to change how the stars fill.
 */
package app.rating;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of five stars. setRating hands the rating to applyRating, which fills the stars; the
 * subclasses override it to animate the filling.
 */
public class BaseRatingBar extends LinearLayout {

    public static final int NUM_STARS = 5;

    public final List<RatingStar> stars = new ArrayList<>();
    public float rating;

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // Each star is a 32 dp square, converted to pixels by the screen density.
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        for (int i = 1; i <= NUM_STARS; i++) {
            RatingStar star = new RatingStar(context);
            // The id is the star's position, counted from 1.
            star.setId(i);
            stars.add(star);
            addView(star, new LayoutParams(size, size));
        }
    }

    public void setRating(float rating) {
        // Out-of-range values are clamped to 0..5, so 7 becomes 5 and -1 becomes 0.
        this.rating = Math.max(0, Math.min(NUM_STARS, rating));
        applyRating(this.rating);
    }

    public float getRating() {
        return rating;
    }

    public void applyRating(float rating) {
        for (RatingStar star : stars) {
            int position = star.getId();
            // For 2.5: stars 1 and 2 are at or below floor 2 and fill fully, star 3 is the ceiling
            // and fills 0.5, and stars 4 and 5 are cleared. For a whole 3, floor equals ceiling,
            // so no star is partly filled.
            if (position <= Math.floor(rating)) {
                star.setFilled(1f);
            } else if (position == Math.ceil(rating)) {
                star.setFilled(rating - (position - 1));
            } else {
                star.reset();
            }
        }
    }
}
