/*
 * Second ad listener for StickerEditorFragment; it differs from InterstitialSaveListener only in
 * passing false as showAd's second argument on a load failure, and makes a new SaveImageTask per
 * close.
 */
package app.editor.sticker;

/**
 * onAdClosed() starts a new SaveImageTask, while onAdFailedToLoad(int) falls back to showAd(false, false).
 */
public class LoadedInterstitialSaveListener extends com.google.android.gms.ads.AdListener {
    public final StickerEditorFragment owner;

    public LoadedInterstitialSaveListener(StickerEditorFragment stickerEditorFragment) {
        super();
        this.owner = stickerEditorFragment;
    }

    @Override
    public void onAdClosed() {
        this.owner.new SaveImageTask().execute();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        this.owner.showAd(false, false);
    }
}
