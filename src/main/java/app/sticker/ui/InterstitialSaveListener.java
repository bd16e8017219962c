/*
 * Ad listener tied to one editor fragment: closing the ad starts the owner's SaveImageTask, and a
 * failed load calls the owner's showAd with false and true instead.
 */
package app.sticker.ui;

import com.google.android.gms.ads.AdListener;

public class InterstitialSaveListener extends AdListener {

    public final StickerEditorFragment owner;

    public InterstitialSaveListener(StickerEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        // Each call starts a new SaveImageTask.
        owner.new SaveImageTask().execute();
    }

    @Override
    public void onAdFailedToLoad(int code) {
        // The code argument is ignored, and every code falls back the same way.
        owner.showAd(false, true);
    }
}
