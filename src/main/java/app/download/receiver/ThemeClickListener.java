/*
 * Handles a click on a theme cell in MagicFragment's grid. An installed theme becomes the selected
 * theme and its mask preview is loaded. Otherwise the clicked position is queued for download: the
 * first such click while the adapter's initialized flag is false opens the download panel and
 * starts the download, and each later click only adds its position.
 */
package app.download.receiver;

import android.view.View;

import app.util.ImageStorageUtils;

/**
 * Theme Item Click Listener
 */
public class ThemeClickListener implements View.OnClickListener {
    public final MagicFragment.ThemeAdapter adapterRef;
    public final int position;
    public final MagicFragment.ThemeAdapter.ThemeViewHolder holder;

    public ThemeClickListener(MagicFragment.ThemeAdapter adapter, int pos, MagicFragment.ThemeAdapter.ThemeViewHolder holder) {
        adapterRef = adapter;
        position = pos;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            String fileName;
            // The theme comes from the view's tag, while the install check below uses the position
            // given to the constructor.
            int position = Integer.parseInt(v.getTag().toString());
            fileName = adapterRef.themeItems.get(position).fileName;
            // The folder path uses folderName with spaces removed and the file name without .zip,
            // then checks for def.json inside it.
            boolean fileExists = ImageStorageUtils.fileExistsInStorage(ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + (adapterRef.themeItems.get(this.position).folderName).replace(" ", "") + "/" + adapterRef.themeItems.get(this.position).fileName.replaceAll(".zip", ""), "def.json");
            if (fileExists) {
                MagicFragment.showProgressDialog();
                MagicFragment.themeSettings.setSelectedTheme(fileName);
                MagicFragment.maskContainer.removeAllViews();
                adapterRef.fragment.loadMaskPreview();
            } else {
                // Adds the position only if it is absent, so repeated clicks never store
                // duplicates.
                if (!MagicFragment.getSelectedMasks(adapterRef.fragment).contains(position)) {
                    MagicFragment.getSelectedMasks(adapterRef.fragment).add(position);
                }
                // Only the first click while initialized is false opens the panel and starts a
                // download; setting the flag first keeps later clicks from starting another.
                if (!adapterRef.initialized) {

                    adapterRef.initialized = true;
                    try {
                        MagicFragment.downloadPanelState=1;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ImageStorageUtils.slideInView(adapterRef.fragment.progressLayout, adapterRef.fragment.getActivity());
                    adapterRef.fragment.closeButton.setVisibility(View.INVISIBLE);
                    adapterRef.fragment.progressBar.setVisibility(View.VISIBLE);
                    adapterRef.fragment.appNameText.setText("Downloading...");

                    adapterRef.startDownload(position);

                }

                // Runs on every not-installed click, so each queued cell shows its own progress
                // overlay.
                holder.progressContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
