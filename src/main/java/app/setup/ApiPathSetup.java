/*
 * Saves the API catalogue path string resource into the app preferences under apiPathKey.
 */
package app.setup;

import android.content.Context;

import com.draronor.babyboykidsphotosuit.vq1.R;

import app.util.AppPreferences;

/**
 * First-run data setup run by Splash: stores the API catalogue path from the string resources.
 */
public class ApiPathSetup {
    public static void run(String mode, Context context) {
        AppPreferences preferences = new AppPreferences(context);
        // commit writes synchronously, so the value is stored before run returns.
        preferences.editor.putString(preferences.apiPathKey, context.getString(R.string.content_api_path)).commit();
    }
}
