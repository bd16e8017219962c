package app.editor.sticker;

/**
 * a() starts a new SaveImageTask, while a(int) calls showAd(false, true) instead.
 */
public class InterstitialSaveListener extends e.h.b.a.a.b_2 {
    public final StickerEditorFragment owner;

    public InterstitialSaveListener(StickerEditorFragment stickerEditorFragment) {
        super();
        this.owner = stickerEditorFragment;
    }

    @Override
    public void a() {
        this.owner.new SaveImageTask().execute();
    }

    @Override
    public void a(int i) {
        this.owner.showAd(false, true);
    }
}
