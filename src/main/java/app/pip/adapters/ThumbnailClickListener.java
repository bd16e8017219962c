/*
 * On a theme thumbnail click, shows the stored image or queues its download. A stored file is
 * loaded through MediaStore into ImageStorageUtils.stickerBitmap, shown on EditorFragment's
 * blurImage as a displayWidth square, and then replaced in stickerBitmap by a copy at 10% size.
 * Otherwise the position joins DownloadImageAdapter.selectedPositions, startDownload runs only
 * when no download is active, and the row's progress overlay is shown.
 */
package app.pip.adapters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import app.editor.main.EditorFragment;
import app.util.ImageStorageUtils;

import java.io.File;

public class ThumbnailClickListener implements View.OnClickListener {
    public final DownloadImageAdapter adapter;
    public final DownloadImageAdapter.ImageHolder holder;

    public ThumbnailClickListener(DownloadImageAdapter adapter, DownloadImageAdapter.ImageHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        try {
            // The tag holds the position from the latest bind.
            int pos = Integer.parseInt(view.getTag().toString());
            String folderName = adapter.prefs.getCategory().trim();
            if (ImageStorageUtils.fileExistsInStorage(ImageStorageUtils.colorSplashDir + folderName, adapter.items.get(pos).fileName)) {
                String extr = Environment.getExternalStorageDirectory().toString();
                File f = new File(extr + (ImageStorageUtils.colorSplashDir + folderName) + "/" + adapter.items.get(pos).fileName);
                Uri selectedImageUri = Uri.fromFile(f);
                ImageStorageUtils.stickerBitmap = MediaStore.Images.Media.getBitmap(adapter.context.getContentResolver(), selectedImageUri);
                // Scaled to width by width, so a non-square image is stretched; e.g. a
                // 1080-pixel-wide display gives a 1080x1080 bitmap.
                EditorFragment.blurImage.setImageBitmap(Bitmap.createScaledBitmap(ImageStorageUtils.stickerBitmap, DownloadImageAdapter.displayWidth, DownloadImageAdapter.displayWidth, true));

                // shrink the stored bitmap to 10% of its size
                float scaleX = 0;
                float scaleY = 0;
                Bitmap bitmap = ImageStorageUtils.stickerBitmap;
                // Integer math, e.g. 1500x1000 gives 150x100; a side under 10 pixels gives 0, and
                // createBitmap then throws, which is caught below.
                int width = ImageStorageUtils.stickerBitmap.getWidth() * 10 / 100;
                int height = ImageStorageUtils.stickerBitmap.getHeight() * 10 / 100;
                Bitmap dstBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Ratios come from the truncated sizes, e.g. 150/1500 = 0.1, so the scaled drawing
                // fills dstBmp.
                scaleX = (float) width / bitmap.getWidth();
                scaleY = (float) height / bitmap.getHeight();
                Matrix matrix = new Matrix();
                matrix.setScale(scaleX, scaleY, 0, 0);
                Canvas canvas = new Canvas(dstBmp);
                canvas.setMatrix(matrix);
                // FILTER_BITMAP_FLAG smooths the downscale.
                canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
                // Only the small copy stays in stickerBitmap; blurImage keeps the full-size scaled
                // bitmap set above.
                ImageStorageUtils.stickerBitmap = dstBmp;
            } else {
                // not yet queued for download
                if (!adapter.selectedPositions.contains(pos)) {
                    adapter.selectedPositions.add(pos);

                }

                // A click while a download runs only appends, and DownloadReceiver starts the
                // appended positions in order.
                if (!adapter.downloading) {
                    adapter.downloading = true;
                    DownloadImageAdapter.startDownload(adapter, pos);
                }

                // Shown at once; later binds keep it visible while the position stays queued.
                holder.progressLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
