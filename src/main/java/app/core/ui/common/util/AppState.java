package app.core.ui.common.util;

/**
 * App-wide state shared between screens.
 */
public class AppState {
    /** Index of the promo the exit dialog shows next; wraps around the promo list. */
    public static int promoIndex;
}
