/*
 * Click handler for a theme row. If the theme's webp preview is already in storage, it selects the
 * theme and sizes the editing view from its portrait and/or square definition files. Otherwise it
 * queues the theme and starts a download when none is running. Any exception is printed and
 * swallowed.
 */
package app.download.ui;

import android.view.View;

import com.draronor.babyboykidsphotosuit.vq1.R;

import java.io.File;

import app.util.ImageStorageUtils;

public class ItemClickListener implements View.OnClickListener {
    public final MainFragment.ThemeAdapter parent;
    public final int position;
    public final MainFragment.ThemeAdapter.ThemeViewHolder holder;

    public ItemClickListener(MainFragment.ThemeAdapter parent, int position, MainFragment.ThemeAdapter.ThemeViewHolder holder) {
        this.parent = parent;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            // The row index comes from the view's tag as a decimal string, while the file checks
            // below use the position given to the constructor.
            int index = Integer.parseInt(v.getTag().toString());
            // Example: category Sea Life and file shell.zip give emptyPath + colorSplashDir +
            // Sea%20Life/shell; replaceAll takes a regex, so its dot matches any character.
            String dirUrl = ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + MainFragment.themeConfig.getCategory().replace(" ", "%20") + "/" + parent.themeItems.get(position).fileName.replaceAll(".zip", "");
            // A shell.webp preview in that directory marks the theme as already unpacked.
            if (ImageStorageUtils.fileExistsInStorage(dirUrl, parent.themeItems.get(position).fileName.replaceAll(".zip", ".webp"))) {
                MainFragment.showProgressDialog();
                File portraitDefFile = new File(MainFragment.storagePath + dirUrl + "/pdef.json");
                File squareDefFile = new File(MainFragment.storagePath + dirUrl + "/sdef.json");
                MainFragment.themeConfig.setSelectedCategory(MainFragment.themeConfig.getCategory());
                MainFragment.themeConfig.setSelectedTheme(parent.themeItems.get(index).fileName);
                // With both definitions present, the square toggle is offered, squareMode is set
                // and the portrait mask loads first.
                if (portraitDefFile.exists() && squareDefFile.exists()) {
                    parent.fragment.squareButton.setVisibility(View.VISIBLE);
                    MainFragment.squareMode = true;
                    parent.fragment.squareButton.setImageResource(R.drawable.ic_square);
                    MainFragment.viewWidth = parent.display.getWidth();
                    // portrait layout is 1.4 times as tall as it is wide
                    MainFragment.viewHeight = (MainFragment.viewWidth * 140 / 100);
                    MainFragment.gpuLayout.removeAllViews();
                    parent.fragment.loadPortraitMask();
                } else if (portraitDefFile.exists()) {
                    parent.fragment.squareButton.setVisibility(View.GONE);
                    MainFragment.viewWidth = parent.display.getWidth();
                    // A 720-pixel-wide display gives 720*140/100 = 1008; multiplying before
                    // dividing keeps the integer result exact.
                    MainFragment.viewHeight = (MainFragment.viewWidth * 140 / 100);
                    MainFragment.gpuLayout.removeAllViews();
                    parent.fragment.loadPortraitMask();
                } else if (squareDefFile.exists()) {
                    parent.fragment.squareButton.setVisibility(View.GONE);
                    MainFragment.viewWidth = parent.display.getWidth();
                    // Square definitions alone give a view as tall as it is wide.
                    MainFragment.viewHeight = MainFragment.viewWidth;
                    MainFragment.gpuLayout.removeAllViews();
                    parent.fragment.loadSquareMask();
                }
            } else {
                // queue the theme for download
                if (!parent.fragment.selectedMasks.contains(index)) {
                    // contains keeps each index in the queue only once, even after repeated taps.
                    parent.fragment.selectedMasks.add(index);
                }
                // Only the first queued click starts a download; later indices wait until
                // DownloadCompleteReceiver removes the head and starts the next one.
                if (!parent.downloading) {
                    parent.downloading = true;
                    try {
                        MainFragment.downloadPanelState = 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ImageStorageUtils.slideInView(parent.fragment.progressLayout, parent.fragment.getActivity());
                    parent.fragment.closeButton.setVisibility(View.INVISIBLE);
                    parent.fragment.progressBar.setVisibility(View.VISIBLE);
                    parent.fragment.appNameText.setText("Downloading...");
                    parent.startDownload(index);
                }
                // The row's own progress indicator is shown whether the theme started downloading
                // now or was only queued.
                holder.progressLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
