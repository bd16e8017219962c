package app.ads;

import com.draronor.babyboykidsphotosuit.vq1.adsconfig.AppController;

import com.google.gson.Gson;

import app.remote.model.AdConfigResponse;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdConfigCallback implements Callback<ResponseBody> {
    /**
     * appController is not stored or used.
     */
    public AdConfigCallback(AppController appController) {

    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            if (response.body() != null) {
                String json = response.body().string();
                Gson gson = new Gson();
                AdConfigResponse adsResponse = gson.fromJson(json, AdConfigResponse.class);
                ArrayList<AdConfigResponse.AdConfigItem> itemList = adsResponse.items;
                // Only the first item is read. A frequency of 5 changes nothing, while 6 sets
                // adFrequency to 6.0 and adConfigLoaded to true. Parse errors are swallowed.
                if (itemList != null && itemList.size() != 0 && itemList.get(0).frequency > 5) {
                    AdManager.adFrequency = itemList.get(0).frequency;
                    AdManager.adConfigLoaded = true;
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
