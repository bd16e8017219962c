/*
 * Saves the catalogue path string resource into the app preferences under urlPathKey.
 */
package app.setup;

import android.content.Context;

import com.draronor.babyboykidsphotosuit.vq1.R;

import app.util.AppPreferences;

/**
 * First-run data setup run by Splash: stores the catalogue path from the string resources.
 */
public class CatalogPathSetup {
    public static void run(String mode, Context context) {
        AppPreferences preferences = new AppPreferences(context);
        // commit writes synchronously, so the path is stored before run returns.
        preferences.editor.putString(preferences.urlPathKey, context.getString(R.string.content_catalog_path)).commit();
    }
}
