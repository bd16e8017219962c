/*
 * Saves the content base URL string resource into the app preferences under baseUrlKey.
 */
package app.setup;

import android.content.Context;

import com.draronor.babyboykidsphotosuit.vq1.R;

import app.util.AppPreferences;

/**
 * First-run data setup run by Splash: stores the content server's base URL from the string resources.
 */
public class BaseUrlSetup {
    public static void run(String mode, Context context) {
        AppPreferences preferences = new AppPreferences(context);
        // commit writes synchronously, so the URL is stored before run returns.
        preferences.editor.putString(preferences.baseUrlKey, context.getString(R.string.content_base_url)).commit();
    }
}
