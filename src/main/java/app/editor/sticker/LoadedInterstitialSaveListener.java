package app.editor.sticker;

/**
 * a() starts a new SaveImageTask, while a(int) falls back to showAd(false, false).
 */
public class LoadedInterstitialSaveListener extends e.h.b.a.a.b_2 {
    public final StickerEditorFragment owner;

    public LoadedInterstitialSaveListener(StickerEditorFragment stickerEditorFragment) {
        super();
        this.owner = stickerEditorFragment;
    }

    @Override
    public void a() {
        this.owner.new SaveImageTask().execute();
    }

    @Override
    public void a(int i) {
        this.owner.showAd(false, false);
    }
}
