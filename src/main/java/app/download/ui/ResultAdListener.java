package app.download.ui;

import android.graphics.Bitmap;

import c.k.a.A;

import com.draronor.babyboykidsphotosuit.vq1.R;

import app.editor.sticker.StickerEditorFragment;
import app.util.ImageStorageUtils;
import e.h.b.a.a.b_2;

public class ResultAdListener extends b_2 {
    public final MainFragment owner;

    public ResultAdListener(MainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        try {
            // A null drawing cache makes createBitmap throw; the exception is printed and no
            // editor opens.
            ImageStorageUtils.thumbnailBitmap = Bitmap.createBitmap(MainFragment.finalLayout.getDrawingCache());
            StickerEditorFragment stickerEditorFragment = new StickerEditorFragment();
            int count = owner.t.b();
            A fragmentTransaction = owner.t.a();
            fragmentTransaction.a(R.id.Container, stickerEditorFragment);
            fragmentTransaction.a("" + count);
            fragmentTransaction.a();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(int errorNumber) {
        // On error, a StartApp ad is shown instead, and its listener opens the editor.
        owner.showInterstitialAd(false);
    }
}
