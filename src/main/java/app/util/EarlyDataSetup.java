/*
 * Runs at startup to copy the empty path string resource into the preferences under the empty path
 * key, overwriting any earlier value with a synchronous commit.
 */
package app.util;

import android.content.Context;

import com.draronor.babyboykidsphotosuit.vq1.R;

/**
 * Data setup run by Splash on every launch: stores the empty path setting from the string resources.
 */
public class EarlyDataSetup {
    public static void run(String mode, Context context) {
        AppPreferences preferences = new AppPreferences(context);
        preferences.editor.putString(preferences.emptyPathKey, context.getString(R.string.content_empty_path)).commit();
    }
}
