package app.sticker.ui;

import com.google.android.gms.ads.AdListener;

public class TaskCallbackAdapter extends AdListener {

    public final StickerEditorFragment owner;

    public TaskCallbackAdapter(StickerEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        // Each call starts a new LoadTask.
        owner.new LoadTask().execute();
    }

    @Override
    public void onAdFailedToLoad(int code) {
        // The code argument is ignored, and every code reloads the same way.
        owner.reload(false, true);
    }
}
