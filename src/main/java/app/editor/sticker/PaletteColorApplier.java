package app.editor.sticker;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.feagment.filter.PhotoMagicStickersDownloadFragment;

/**
 * Recolors the download screen from the preview icon when onSuccess fires.
 */
public final class PaletteColorApplier implements e.k.a.j_2 {
    /**
     * The preview drawable must be a BitmapDrawable, or the cast throws. Nothing here catches it.
     */
    @Override
    public void onSuccess() {
        // Tint the download screen with colors taken from the preview icon
        Bitmap pIcon = ((BitmapDrawable) PhotoMagicStickersDownloadFragment.previewIcon.getDrawable()).getBitmap();
        c.s.a.d_2.c_2 cSwatch = c.s.a.d_2.a(pIcon).a().a();
        // With no swatch, every view keeps its previous colors.
        if (cSwatch != null) {
            PhotoMagicStickersDownloadFragment.paletteContainer.setBackgroundColor(cSwatch.d);
            // The category name is always opaque white, whatever the swatch.
            PhotoMagicStickersDownloadFragment.categoryNameText.setTextColor(Color.WHITE);
            cSwatch.a();
            PhotoMagicStickersDownloadFragment.appNameText.setTextColor(cSwatch.h);
            cSwatch.a();
            PhotoMagicStickersDownloadFragment.progressPercentText.setTextColor(cSwatch.h);
            cSwatch.a();
            PhotoMagicStickersDownloadFragment.progressText.setTextColor(cSwatch.h);
            cSwatch.a();
            PhotoMagicStickersDownloadFragment.downloadButton.setBackgroundColor(cSwatch.g);
        }
    }

    @Override
    public void a() {

    }
}
