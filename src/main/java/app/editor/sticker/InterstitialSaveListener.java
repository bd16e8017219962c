/*
 * Ties a Google Mobile Ads interstitial to one StickerEditorFragment; each close builds a fresh
 * SaveImageTask through owner.new, so the task belongs to that fragment, and executes it.
 */
package app.editor.sticker;

/**
 * onAdClosed() starts a new SaveImageTask, while onAdFailedToLoad(int) calls showAd(false, true) instead.
 */
public class InterstitialSaveListener extends com.google.android.gms.ads.AdListener {
    public final StickerEditorFragment owner;

    public InterstitialSaveListener(StickerEditorFragment stickerEditorFragment) {
        super();
        this.owner = stickerEditorFragment;
    }

    @Override
    public void onAdClosed() {
        this.owner.new SaveImageTask().execute();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        this.owner.showAd(false, true);
    }
}
