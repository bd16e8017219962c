/*
 * Picasso callback that recolors the sticker download screen once its preview image is in place.
 * It reads the bitmap back from the preview ImageView and takes its vibrant swatch with Palette.
 * It then applies the swatch's colors to the fragment's static views.
 */
package app.sticker.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import androidx.palette.graphics.Palette;

import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.fragment.filter.CreativeLabStickersDownloadFragment;
import com.squareup.picasso.Callback;

/**
 * Runs when the preview image has loaded and recolors the download screen from it.
 */
public final class AbcPalettePreviewCallback implements Callback {

    @Override
    public void onSuccess() {
        // Tint the download screen with colors taken from the loaded preview image
        Bitmap vt = ((BitmapDrawable) CreativeLabStickersDownloadFragment.previewIcon.getDrawable()).getBitmap();
        Palette.Swatch p = Palette.from(vt).generate().getVibrantSwatch();
        // A null result leaves every color as it was.
        if (p != null) {
            CreativeLabStickersDownloadFragment.paletteContainer.setBackgroundColor(p.getRgb());
            // The category name is always white against the swatch background.
            CreativeLabStickersDownloadFragment.categoryName.setTextColor(Color.WHITE);
            // Text takes the swatch's body text color, and the download button below takes its
            // title text color.
            CreativeLabStickersDownloadFragment.app_name.setTextColor(p.getBodyTextColor());
            CreativeLabStickersDownloadFragment.textProgress1.setTextColor(p.getBodyTextColor());
            CreativeLabStickersDownloadFragment.textProgress.setTextColor(p.getBodyTextColor());
            CreativeLabStickersDownloadFragment.btnDownload.setBackgroundColor(p.getTitleTextColor());
        }
    }

    @Override
    public void onError() {

    }
}
