package app.sticker.ui;

import e.h.b.a.a.b_2;

public class TaskCallbackAdapter extends b_2 {

    public final StickerEditorFragment owner;

    public TaskCallbackAdapter(StickerEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Each call starts a new LoadTask.
        owner.new LoadTask().execute();
    }

    @Override
    public void a(int code) {
        // The code argument is ignored, and every code reloads the same way.
        owner.reload(false, true);
    }
}
