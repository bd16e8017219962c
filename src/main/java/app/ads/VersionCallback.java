/*
 * Handles the reply to a version request: it reads the body as text, parses it with Gson into
 * VersionResponse and copies a qualifying first item into AdManager's static fields. Those fields
 * are the only way its result reaches other code.
 */
package app.ads;

import com.draronor.babyboykidsphotosuit.vq1.adsconfig.AppController;

import com.google.gson.Gson;

import app.remote.model.VersionResponse;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VersionCallback implements Callback<ResponseBody> {
    /**
     * appController is not stored or used.
     */
    public VersionCallback(AppController appController) {

    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            if (response.body() != null) {
                // string() consumes the body, so it can be read only once.
                String json = response.body().string();
                Gson gson = new Gson();
                VersionResponse versionResponse = gson.fromJson(json, VersionResponse.class);
                // If Gson yields null, this access throws and the catch below leaves AdManager as
                // it was.
                ArrayList<VersionResponse.VersionItem> itemList = versionResponse.items;
                // Only the first item is read. A version of 5 changes nothing, while 6 sets
                // latestVersion to 6.0 and updateAvailable to true. Parse errors are swallowed.
                if (itemList != null && itemList.size() != 0 && itemList.get(0).frequency > 5) {
                    // This callback only sets these and never clears them, so a later response
                    // with a lower value leaves them raised.
                    AdManager.latestVersion = itemList.get(0).frequency;
                    AdManager.updateAvailable = true;
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * This overload does nothing, so AdManager's ad settings keep their current values.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

    }
}
