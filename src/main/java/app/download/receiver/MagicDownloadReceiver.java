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

import app.util.ImageStorageUtils;

public class MagicDownloadReceiver extends BroadcastReceiver {

    public final MagicFragment.ThemeAdapter item;

    public MagicDownloadReceiver(MagicFragment.ThemeAdapter item) {
        this.item = item;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadManager.Query query = new DownloadManager.Query();

        // Status is read for the panel's current downloadId, not for any id carried by the intent.
        query.setFilterById(item.fragment.downloadId);

        Cursor cursor = item.fragment.downloadManager.query(query);

        // No row for that id means nothing changes.
        if (cursor.moveToFirst()) {

            int Index_Status = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);

            int Status = cursor.getInt(Index_Status);

            if (Status == DownloadManager.STATUS_SUCCESSFUL) {

                try {

                    item.fragment.downloadRequest.setDescription("Please Wait ...");

                    File zipFile = new File(MagicFragment.storageRoot + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + item.fragment.themeFolder + "/temp/"
                            + item.fragment.downloadFileName);

                    // Extracts into the theme folder, the parent of the temp folder holding the
                    // archive.
                    ImageStorageUtils.unzip(zipFile, MagicFragment.storageRoot + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + item.fragment.themeFolder);

                    if (!zipFile.delete())
                        item.fragment.downloadRequest.setDescription("Download Complete");

                    item.fragment.progressBar.setVisibility(View.GONE);
                    item.fragment.appNameText.setText("Completed");
                    item.fragment.closeButton.setVisibility(View.VISIBLE);

                    try {

                        // The head of the selection list is the mask that just finished, so
                        // removing it and starting the new head runs the queue one download at a
                        // time.
                        item.fragment.selectedMasks.remove(0);

                        if (item.fragment.selectedMasks.size() != 0) {

                            item.startDownload(item.fragment.selectedMasks.get(0));

                        } else {
                            // Queue drained; the item goes back to its uninitialized state.
                            item.initialized = false;
                        }

                    } catch (Exception ignored) {
                    } finally {
                        // Runs even when the queue step throws, so the list still redraws with the
                        // new state.
                        item.fragment.themeAdapter.notifyDataSetChanged();
                    }

                } catch (IOException e) {

                    e.printStackTrace();
                    // An archive that cannot be unpacked ends like a failed download.
                    item.fragment.progressBar.setVisibility(View.GONE);
                    item.fragment.appNameText.setText("Error");
                    item.fragment.closeButton.setVisibility(View.VISIBLE);
                    startNext();
                }

            } else if (Status == DownloadManager.STATUS_FAILED) {
                item.fragment.progressBar.setVisibility(View.GONE);
                item.fragment.appNameText.setText("Error");
                item.fragment.closeButton.setVisibility(View.VISIBLE);

                item.fragment.downloadRequest.setDescription("Download failed");
                startNext();
            }
        }
        cursor.close();
    }

    // After a failed mask: starts the next queued one, or ends the queue.
    private void startNext() {
        try {
            item.fragment.selectedMasks.remove(0);
            if (item.fragment.selectedMasks.size() != 0) {
                item.startDownload(item.fragment.selectedMasks.get(0));
            } else {
                item.initialized = false;
            }
        } catch (Exception ignored) {
        } finally {
            item.fragment.themeAdapter.notifyDataSetChanged();
        }
    }
}
