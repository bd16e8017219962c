/*
 * Handles a download tap on a theme row. When the theme's folder already holds def.json, the
 * current category and the %20-encoded file name become the selection and pickImage runs with
 * cropMode 1. Otherwise the tag's index is queued for download. The first queued tap starts the
 * download and slides in the progress dialog with its close button hidden.
 */
package app.download.receiver;

import android.view.View;

import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity.CreativeLabPreviewActivity;

import app.util.ImageStorageUtils;

public class ItemDownloadClickListener implements View.OnClickListener {

    public final CreativeLabFragment.ThemeAdapter parent;
    public final int position;
    public final CreativeLabFragment.ThemeAdapter.ThemeViewHolder holder;

    public ItemDownloadClickListener(CreativeLabFragment.ThemeAdapter parent,
                                     int position,
                                     CreativeLabFragment.ThemeAdapter.ThemeViewHolder holder) {
        this.parent = parent;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        try {

            // Parsing fails on a null or non-numeric tag, and the catch then drops the tap.
            int pos = Integer.parseInt(view.getTag().toString());
            String url = this.parent.items.get(pos).fileName;
            // The lock flag and the existence check use the item at the constructor's position,
            // while the saved theme and the download use the tag's index.
            String lockFlag = this.parent.items.get(this.position).lockFlag;
            // Spaces are encoded, e.g. " My Theme.zip " trims to "My%20Theme.zip", the value saved
            // as the selected theme.
            String result = url.trim().replaceAll(" ", "%20");

            if (ImageStorageUtils.fileExistsInStorage(ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir
                    + this.parent.fragment.prefs.getCategory().replace(" ", "%20")
                    + "/" + this.parent.items.get(this.position).fileName.replaceAll(".zip", ""), "def.json")) {
                this.parent.fragment.prefs.setSelectedCategory(this.parent.fragment.prefs.getCategory());
                this.parent.fragment.prefs.setSelectedTheme(result);
                CreativeLabPreviewActivity.cropMode = 1;
                CreativeLabPreviewActivity.pickImage();
            } else {

                // Duplicate indices are not queued; the receiver removes the head after each
                // download.
                if (!CreativeLabFragment.getSelectedIds(this.parent.fragment).contains(pos)) {
                    CreativeLabFragment.getSelectedIds(this.parent.fragment).add(pos);
                }

                // While a download runs, this tap only queues, though its row still shows progress
                // below.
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
