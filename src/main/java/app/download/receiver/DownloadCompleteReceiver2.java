package app.download.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;

import app.util.FileUtils;

public class DownloadCompleteReceiver2 extends BroadcastReceiver {

    public final DownloadPanel.DownloadItem item;

    public DownloadCompleteReceiver2(DownloadPanel.DownloadItem item) {
        this.item = item;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadManager.Query query = new DownloadManager.Query();

        // Status is read for the panel's current downloadId, not for any id carried by the intent.
        query.setFilterById(item.panel.downloadId);

        Cursor cursor = item.panel.downloadManager.query(query);

        // No row for that id means nothing changes.
        if (cursor.moveToFirst()) {

            int Index_Status = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);

            int Status = cursor.getInt(Index_Status);

            if (Status == DownloadManager.STATUS_SUCCESSFUL) {

                try {

                    item.panel.downloadRequest.setDescription("Please Wait ...");

                    File zipFile = new File(DownloadPanel.storageRoot + FileUtils.emptyPath + FileUtils.colorSplashDir + item.panel.themeFolder + "/temp/"
                            + item.panel.downloadFileName);

                    // Extracts into the theme folder, the parent of the temp folder holding the
                    // archive.
                    FileUtils.unzip(zipFile, DownloadPanel.storageRoot + FileUtils.emptyPath + FileUtils.colorSplashDir + item.panel.themeFolder);

                    if (!zipFile.delete())
                        item.panel.downloadRequest.setDescription("Download Complete");

                    item.panel.progressBar.setVisibility(View.GONE);
                    item.panel.appNameText.setText("Completed");
                    item.panel.closeButton.setVisibility(View.VISIBLE);

                    try {

                        // The head of the selection list is the mask that just finished, so
                        // removing it and starting the new head runs the queue one download at a
                        // time.
                        item.panel.getSelectedMasks().remove(0);

                        if (item.panel.getSelectedMasks().size() != 0) {

                            item.startDownload(item.panel.getSelectedMasks().get(0));

                        } else {
                            // Queue drained; the item goes back to its uninitialized state.
                            item.initialized = false;
                        }

                    } catch (Exception ignored) {
                    } finally {
                        // Runs even when the queue step throws, so the list still redraws with the
                        // new state.
                        item.panel.themeAdapter.notifyDataSetChanged();
                    }

                } catch (IOException e) {

                    e.printStackTrace();
                }

            } else if (Status == DownloadManager.STATUS_FAILED) {
                item.panel.progressBar.setVisibility(View.GONE);
                item.panel.appNameText.setText("Error");
                item.panel.closeButton.setVisibility(View.VISIBLE);

                item.panel.downloadRequest.setDescription("Download failed");
            }
        }
    }
}
