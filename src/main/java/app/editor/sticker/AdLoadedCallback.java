package app.editor.sticker;

/**
 * onAdClosed() starts a new LoadTask, while onAdFailedToLoad(int) falls back to showAd(false, false).
 */
public class AdLoadedCallback extends com.google.android.gms.ads.AdListener {
    public final StickerEditorFragment owner;

    public AdLoadedCallback(StickerEditorFragment stickerEditorFragment) {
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
