/*
 * Picasso load callback that colors the download fragment's views from the preview icon with
 * AndroidX Palette. It reads and writes only static fields of PhotoMagicStickersDownloadFragment,
 * so those must be assigned before the load completes; onError changes nothing.
 */
package app.editor.sticker;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import androidx.palette.graphics.Palette;

import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.feagment.filter.PhotoMagicStickersDownloadFragment;
import com.squareup.picasso.Callback;

/**
 * Recolors the download screen from the preview icon when onSuccess fires.
 */
public final class PaletteColorApplier implements Callback {
    /**
     * The preview drawable must be a BitmapDrawable, or the cast throws. Nothing here catches it.
     */
    @Override
    public void onSuccess() {
        // Tint the download screen with colors taken from the preview icon
        Bitmap pIcon = ((BitmapDrawable) PhotoMagicStickersDownloadFragment.previewIcon.getDrawable()).getBitmap();
        // generate() analyses the whole bitmap synchronously on the calling thread;
        // getVibrantSwatch() returns null when Palette finds no vibrant color in it.
        Palette.Swatch cSwatch = Palette.from(pIcon).generate().getVibrantSwatch();
        // With no swatch, every view keeps its previous colors.
        if (cSwatch != null) {
            PhotoMagicStickersDownloadFragment.paletteContainer.setBackgroundColor(cSwatch.getRgb());
            // The category name is always opaque white, whatever the swatch.
            PhotoMagicStickersDownloadFragment.categoryNameText.setTextColor(Color.WHITE);
            // Palette picks the body text color to stay readable on getRgb(), the color just given
            // to paletteContainer, so the three labels share it.
            PhotoMagicStickersDownloadFragment.appNameText.setTextColor(cSwatch.getBodyTextColor());
            PhotoMagicStickersDownloadFragment.progressPercentText.setTextColor(cSwatch.getBodyTextColor());
            PhotoMagicStickersDownloadFragment.progressText.setTextColor(cSwatch.getBodyTextColor());
            PhotoMagicStickersDownloadFragment.downloadButton.setBackgroundColor(cSwatch.getTitleTextColor());
        }
    }

    @Override
    public void onError() {

    }
}
