/*
 * Volley success listener for the config request. It stores the JSON on Splash and copies ten
 * named arrays into Splash fields. It then starts a CategoryInsertTask for the MagicEffects array
 * only.
 */
package app.listeners;

import com.android.volley.Response;
import com.draronor.babyboykidsphotosuit.vq1.activities.Splash;

import org.json.JSONObject;

public class SplashConfigListener implements Response.Listener {

    public final Splash splash;

    public SplashConfigListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onResponse(Object object) {
        // The cast assumes the request delivers a JSONObject, as a JsonObjectRequest does.
        JSONObject response = (JSONObject) object;
        try {
            splash.jsonData = response;
            // getJSONArray throws if a key is missing or not an array. The catch then skips the
            // remaining fields and the insert task, but keeps jsonData and any arrays already
            // assigned.
            splash.magicEffects = splash.jsonData.getJSONArray("MagicEffects");
            splash.lomo = splash.jsonData.getJSONArray("Lomo");
            splash.vintage = splash.jsonData.getJSONArray("Vintage");
            splash.vistrom = splash.jsonData.getJSONArray("Vistrom");
            splash.backgrounds = splash.jsonData.getJSONArray("Backgrounds");
            splash.textures = splash.jsonData.getJSONArray("Textures");
            splash.patterns = splash.jsonData.getJSONArray("Patterns");
            splash.gradiants = splash.jsonData.getJSONArray("Gradiants");
            splash.stickerCategories = splash.jsonData.getJSONArray("StickerCategories");
            splash.abcCategories = splash.jsonData.getJSONArray("ABCCategories");

            splash.new CategoryInsertTask(splash.magicEffects, "MagicEffects").execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
