/*
 * Handles a tap on a theme row. If the theme's folder already holds def.json, it stores the
 * current category and the %20-encoded file name as the selection, then calls
 * CreativeLabPreviewActivity.pickImage with cropMode set to 1. Otherwise it adds the row index to
 * the fragment's shared download queue, and starts a download only when none is running;
 * DownloadCompleteReceiver later drains that queue.
 */
package app.download.receiver;

import android.view.View;

import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity.CreativeLabPreviewActivity;

import app.util.ImageStorageUtils;

public class DefaultItemClickListener implements View.OnClickListener {

    public final CreativeLabFragment.ThemeAdapter parent;
    public final CreativeLabFragment.ThemeAdapter.ThemeViewHolder holder;

    public DefaultItemClickListener(CreativeLabFragment.ThemeAdapter parent,
                                    CreativeLabFragment.ThemeAdapter.ThemeViewHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        try {

            // The row index comes from the tapped view's tag; a missing or non-numeric tag throws,
            // and the catch below swallows it.
            int pos = Integer.parseInt(view.getTag().toString());
            String url = this.parent.items.get(pos).fileName;
            // Lock flag and existence check read the tapped item.
            String lockFlag = this.parent.items.get(pos).lockFlag;
            String result = url.trim().replaceAll(" ", "%20");

            // The unpacked folder is the file name minus its extension, e.g. "Cats.zip" gives
            // "Cats"; replaceAll treats ".zip" as a regex.
            if (ImageStorageUtils.fileExistsInStorage(ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir
                    + this.parent.fragment.prefs.getCategory().replace(" ", "%20")
                    + "/" + this.parent.items.get(pos).fileName.replaceAll(".zip", ""), "def.json")) {
                this.parent.fragment.prefs.setSelectedCategory(this.parent.fragment.prefs.getCategory());
                this.parent.fragment.prefs.setSelectedTheme(result);
                CreativeLabPreviewActivity.cropMode = 1;
                CreativeLabPreviewActivity.pickImage();
            } else {

                // Each index is queued once, so repeated taps during a download do not queue it
                // twice.
                if (!CreativeLabFragment.getSelectedIds(this.parent.fragment).contains(pos)) {
                    CreativeLabFragment.getSelectedIds(this.parent.fragment).add(pos);
                }

                // Only the first tap starts a download; later taps just queue, and the receiver
                // starts them in order.
                if (!this.parent.downloading) {
                    this.parent.downloading = true;
                    this.parent.startDownload(pos);

                    ImageStorageUtils.slideInView(
                            this.parent.fragment.progressDialog,
                            this.parent.fragment.getActivity());
                    this.parent.fragment.closeButton.setVisibility(View.INVISIBLE);
                    this.parent.fragment.progressBar.setVisibility(View.VISIBLE);
                    this.parent.fragment.appNameText.setText("Downloading...");
                }
                holder.LL_Progress.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
