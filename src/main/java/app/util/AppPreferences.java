/*
 * Thin wrapper over one private SharedPreferences file: fixed key names, plus getters that return
 * an empty string when a key was never written and setters that commit at once. Other keys are
 * written through the public editor with the public key fields, as the data setups do.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file. The current category (written by the
 * home, editor and theme screens) is one key; the content server's base URL, the catalogue and API
 * paths, the content key and the empty path are stored by the data setups that Splash runs.
 */
public class AppPreferences {
    /**
     * The file name every instance opens, so all instances read and write the same values.
     */
    public static final String PREFS_NAME = "USER PREFS";

    public SharedPreferences preferences;
    /**
     * One editor per instance, made in the constructor; each commit writes synchronously before it
     * returns.
     */
    public SharedPreferences.Editor editor;

    public String categoryKey = "category";
    public String categoryTypeKey = "categoryType";
    public String themeNameKey = "themeName";
    public String baseUrlKey = "baseUrl";
    public String urlPathKey = "urlPath";
    public String apiPathKey = "apiPath";
    public String contentKey = "contentKey";
    public String emptyPathKey = "emptyPath";
    public String firstTimeKey = "firstTime";

    public AppPreferences(Context context) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
    }

    /** The current category: DB CategoryName and folder name ("Lomo", "Backgrounds", ...). */
    public String getCategory() {
        // Returns an empty string until a category is stored.
        return preferences.getString(categoryKey, "");
    }

    public void setSelectedCategory(String category) {
        // commit finishes writing before returning, so a screen started right after sees the new
        // value.
        editor.putString(categoryKey, category).commit();
    }

    /** The category type label shown as the header title ("Color Splash", "Photo Frames", ...). */
    public String getTitle() {
        return preferences.getString(categoryTypeKey, "");
    }

    /** The chosen theme zip name. */
    public String getThemeName() {
        return preferences.getString(themeNameKey, "");
    }

    public void setSelectedTheme(String themeName) {
        editor.putString(themeNameKey, themeName).commit();
    }

    /** Base URL of the content server; ends with "/". */
    public String getBaseUrl() {
        return preferences.getString(baseUrlKey, "");
    }

    /** Catalogue path, appended to the base URL by Splash. */
    public String getUrlPath() {
        return preferences.getString(urlPathKey, "");
    }

    /** Catalogue path of the API, appended to the base URL by DownloadService. */
    public String getApiPath() {
        return preferences.getString(apiPathKey, "");
    }

    /** Text removed from downloaded Base64 files before they are decoded. */
    public String getContentKey() {
        return preferences.getString(contentKey, "");
    }
}
