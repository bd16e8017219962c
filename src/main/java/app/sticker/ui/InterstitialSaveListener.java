package app.sticker.ui;

import e.h.b.a.a.b_2;

public class InterstitialSaveListener extends b_2 {

    public final StickerEditorFragment owner;

    public InterstitialSaveListener(StickerEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Each call starts a new SaveImageTask.
        owner.new SaveImageTask().execute();
    }

    @Override
    public void a(int code) {
        // The code argument is ignored, and every code falls back the same way.
        owner.showAd(false, true);
    }
}
