/*
 * Saves the content key string resource into the app preferences under contentKey.
 */
package app.setup;

import android.content.Context;

import com.draronor.babyboykidsphotosuit.vq1.R;

import app.util.AppPreferences;

/**
 * First-run data setup run by Splash: stores the content key (text removed from downloaded files) from the string resources.
 */
public class ContentKeySetup {
    public static void run(String mode, Context context) {
        AppPreferences preferences = new AppPreferences(context);
        // commit writes synchronously, so the key is stored before run returns.
        preferences.editor.putString(preferences.contentKey, context.getString(R.string.content_key)).commit();
    }
}
