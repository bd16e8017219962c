/*
 * Handles a tap on a theme row built with a fixed adapter position. When the theme's folder holds
 * def.json, the category and the %20-encoded file name become the selection and pickImage runs
 * with cropMode 1. Otherwise the tapped index joins the fragment's download queue, and if nothing
 * is downloading, its download starts and the progress dialog slides in.
 */
package app.download.receiver;

import android.view.View;

import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity.CreativeLabPreviewActivity;

import app.util.ImageStorageUtils;

public class ItemClickListener implements View.OnClickListener {

    public final CreativeLabFragment.ThemeAdapter parent;
    /**
     * The position is captured when the listener is made. It picks the item whose folder is
     * checked for def.json, while the view tag picks the saved file name and the queued index.
     */
    public final int position;
    public final CreativeLabFragment.ThemeAdapter.ThemeViewHolder holder;

    public ItemClickListener(CreativeLabFragment.ThemeAdapter parent,
                             int position,
                             CreativeLabFragment.ThemeAdapter.ThemeViewHolder holder) {
        this.parent = parent;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        try {

            // A null or non-numeric tag throws here, and the catch drops the tap.
            int pos = Integer.parseInt(view.getTag().toString());
            String url = parent.items.get(pos).fileName;
            String lockFlag = parent.items.get(position).lockFlag;
            String result = url.trim().replaceAll(" ", "%20");

            if (ImageStorageUtils.fileExistsInStorage(ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir
                    + parent.fragment.prefs.getCategory().replace(" ", "%20")
                    + "/" + parent.items.get(position).fileName.replaceAll(".zip", ""), "def.json")) {
                parent.fragment.prefs.setSelectedCategory(parent.fragment.prefs.getCategory());
                parent.fragment.prefs.setSelectedTheme(result);
                CreativeLabPreviewActivity.cropMode = 1;
                CreativeLabPreviewActivity.pickImage();
            } else {

                // Each index is queued once, e.g. tapping row 2 twice leaves a single 2.
                if (!CreativeLabFragment.getSelectedIds(parent.fragment).contains(pos)) {
                    CreativeLabFragment.getSelectedIds(parent.fragment).add(pos);
                }

                // The flag keeps one download running at a time; later taps only queue.
                if (!parent.downloading) {
                    parent.downloading = true;
                    parent.startDownload(pos);

                    ImageStorageUtils.slideInView(
                            parent.fragment.progressDialog,
                            parent.fragment.getActivity());
                    parent.fragment.closeButton.setVisibility(View.INVISIBLE);
                    parent.fragment.progressBar.setVisibility(View.VISIBLE);
                    parent.fragment.appNameText.setText("Downloading...");
                }
                holder.LL_Progress.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
