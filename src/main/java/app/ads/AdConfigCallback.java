package app.ads;

import com.draronor.babyboykidsphotosuit.vq1.adsconfig.AppController;

import com.google.gson.Gson;

import app.remote.model.AdConfigResponse;

import i.O;

import java.util.ArrayList;

import k.I;

public class AdConfigCallback implements k.d_2<O> {
    /**
     * appController is not stored or used.
     */
    public AdConfigCallback(AppController appController) {

    }

    @Override
    public void a(k.b_2<O> call, I<O> response) {
        try {
            if (response.b != null) {
                String json = response.b.m();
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
    public void a(k.b_2<O> call, Throwable t) {

    }
}
