/*
 * Receives the catalogue JSON for the download service and stores the whole object and each named
 * category array on the service. It then starts only the first insert task, for MagicEffects.
 * Every later InsertTask is started by the one before it.
 */
package app.photosuit.kids.base.services;

import com.android.volley.Response;
import com.draronor.babyboykidsphotosuit.vq1.services.DownloadService;

import org.json.JSONObject;

/**
 * Takes the catalogue answer: fills the service's category arrays, then starts the insert chain
 * with MagicEffects (each InsertTask starts the next), as SplashConfigListener does for Splash.
 */
public class SuccessListener implements Response.Listener {

    public final DownloadService service;

    public SuccessListener(DownloadService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Object object) {
        // The response is cast to JSONObject, so the request must return a JSON object.
        JSONObject response = (JSONObject) object;
        try {
            service.json = response;
            // getJSONArray throws if a key is missing or is not an array. The catch then prints
            // the error and no insert task starts, while the arrays read before the failure stay
            // set.
            service.magicEffectsArray = service.json.getJSONArray("MagicEffects");
            service.lomoArray = service.json.getJSONArray("Lomo");
            service.vintageArray = service.json.getJSONArray("Vintage");
            service.vistromArray = service.json.getJSONArray("Vistrom");
            service.backgroundsArray = service.json.getJSONArray("Backgrounds");
            service.texturesArray = service.json.getJSONArray("Textures");
            service.patternsArray = service.json.getJSONArray("Patterns");
            service.gradiantsArray = service.json.getJSONArray("Gradiants");
            service.stickerCategoriesArray = service.json.getJSONArray("StickerCategories");
            service.abcCategoriesArray = service.json.getJSONArray("ABCCategories");

            // InsertTask is an inner class of the service, hence the service.new form. It runs
            // only after all ten arrays have been read.
            service.new InsertTask(service.magicEffectsArray, "MagicEffects").execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
