package app.editor.sticker;

/**
 * a() starts a new LoadTask, while a(int) falls back to showAd(false, false).
 */
public class AdLoadedCallback extends e.h.b.a.a.b_2 {
    public final StickerEditorFragment owner;

    public AdLoadedCallback(StickerEditorFragment stickerEditorFragment) {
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
