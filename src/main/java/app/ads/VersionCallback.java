package app.ads;

import com.draronor.babyboykidsphotosuit.vq1.adsconfig.AppController;

import e.h.d.p;

import app.remote.model.VersionResponse;

import i.O;

import java.util.ArrayList;

import k.I;

public class VersionCallback implements k.d_2<O> {
    /**
     * appController is not stored or used.
     */
    public VersionCallback(AppController appController) {

    }

    @Override
    public void a(k.b_2<O> call, I<O> response) {
        try {
            if (response.b != null) {
                String json = response.b.m();
                p gson = new p();
                VersionResponse versionResponse = gson.a(json, VersionResponse.class);
                ArrayList<VersionResponse.VersionItem> itemList = versionResponse.items;
                // Only the first item is read. A version of 5 changes nothing, while 6 sets
                // latestVersion to 6.0 and updateAvailable to true. Parse errors are swallowed.
                if (itemList != null && itemList.size() != 0 && itemList.get(0).frequency > 5) {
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
    public void a(k.b_2<O> call, Throwable t) {

    }
}
