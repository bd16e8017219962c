package app.sticker.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.fragment.filter.CreativeLabStickersDownloadFragment;

import c.s.a.d_2;
import e.k.a.j_2;

/**
 * Runs when the preview image has loaded and recolors the download screen from it.
 */
public final class AbcPalettePreviewCallback implements j_2 {

    @Override
    public void onSuccess() {
        // Tint the download screen with colors taken from the loaded preview image
        Bitmap vt = ((BitmapDrawable) CreativeLabStickersDownloadFragment.previewIcon.getDrawable()).getBitmap();
        d_2.c_2 p = d_2.a(vt).a().a();
        // A null result leaves every color as it was.
        if (p != null) {
            CreativeLabStickersDownloadFragment.paletteContainer.setBackgroundColor(p.d);
            CreativeLabStickersDownloadFragment.categoryName.setTextColor(Color.WHITE);
            // p.a() is called before each read of p.h and before p.g; keep that order.
            p.a();
            CreativeLabStickersDownloadFragment.app_name.setTextColor(p.h);
            p.a();
            CreativeLabStickersDownloadFragment.textProgress1.setTextColor(p.h);
            p.a();
            CreativeLabStickersDownloadFragment.textProgress.setTextColor(p.h);
            p.a();
            CreativeLabStickersDownloadFragment.btnDownload.setBackgroundColor(p.g);
        }
    }

    @Override
    public void a() {

    }
}
