/*
 * Keeps the loaded home/ad config and its promo items in static fields shared across the app, and
 * opens store pages or promo links. Both openers try the Play Store app's market URI first. They
 * fall back to the web store page when no activity can handle that URI.
 */
package app.remote;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import app.remote.model.HomeAdData;

/** The loaded home/ad config and its promo/ad items, and the store/link openers. */
public class HomeConfig {
    /** The promo/ad items of the loaded config (homeAdData.items), shown by the exit dialog and the full-screen ads. */
    public static List<HomeAdData.AdItem> promoItems;
    /** The home/ad config from the config server or its cache; null until loaded. */
    public static HomeAdData homeAdData;

    /** Opens the Play Store page of packageName (to rate or update it), on the web when no store app is there. */
    public static void openStorePage(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /** Opens a promo/ad target: a link as it is, a bare package name at its Play Store page. */
    public static void openLink(Context context, String linkOrPackage) {
        // A target containing :// is treated as a full link and opened as it is. Anything else is
        // taken as a package name, so com.example.app opens that package's store page.
        if (linkOrPackage.contains("://")) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkOrPackage)));
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + linkOrPackage)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + linkOrPackage)));
        }
    }
}
