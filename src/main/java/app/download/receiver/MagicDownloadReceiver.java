/*
 * On each download broadcast, looks up MagicFragment's current download in DownloadManager. On
 * success it unzips the archive into the theme folder and marks the panel completed, and on
 * failure it shows an error. Either way it then drops the finished mask from selectedMasks and
 * starts the next, so each broadcast advances the queue by at most one step.
 */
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

    /**
     * The receiver holds no state itself; it reads and writes everything through this adapter and
     * its fragment.
     */
    public final MagicFragment.ThemeAdapter adapter;

    public MagicDownloadReceiver(MagicFragment.ThemeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadManager.Query query = new DownloadManager.Query();

        // Status is read for the panel's current downloadId, not for any id carried by the intent.
        query.setFilterById(adapter.fragment.downloadId);

        // This Cursor is closed at the end of onReceive, after both branches.
        Cursor cursor = adapter.fragment.downloadManager.query(query);

        // No row for that id means nothing changes.
        if (cursor.moveToFirst()) {

            int statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);

            int status = cursor.getInt(statusIndex);

            // Pending, running or paused statuses match neither branch, so the panel stays as it
            // is until a later broadcast.
            if (status == DownloadManager.STATUS_SUCCESSFUL) {

                try {

                    adapter.fragment.downloadRequest.setDescription("Please Wait ...");

                    // Rebuilt from the fragment's fields, so themeFolder and downloadFileName must
                    // still name the download that just finished.
                    File zipFile = new File(MagicFragment.storageRoot + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + adapter.fragment.themeFolder + "/temp/"
                            + adapter.fragment.downloadFileName);

                    // Extracts into the theme folder, the parent of the temp folder holding the
                    // archive.
                    ImageStorageUtils.unzip(zipFile, MagicFragment.storageRoot + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + adapter.fragment.themeFolder);

                    // A failed delete does not stop the flow; the panel is still marked completed
                    // below.
                    if (!zipFile.delete())
                        adapter.fragment.downloadRequest.setDescription("Download Complete");

                    // Reached only after unzip returns, so Completed means the files are already
                    // extracted.
                    adapter.fragment.progressBar.setVisibility(View.GONE);
                    adapter.fragment.appNameText.setText("Completed");
                    adapter.fragment.closeButton.setVisibility(View.VISIBLE);

                    try {

                        // The head of the selection list is the mask that just finished, so
                        // removing it and starting the new head runs the queue one download at a
                        // time.
                        adapter.fragment.selectedMasks.remove(0);

                        // Example: with masks [a, b] queued, finishing a leaves [b] and
                        // startDownload(b) begins; finishing b leaves an empty list and
                        // initialized becomes false.
                        if (adapter.fragment.selectedMasks.size() != 0) {

                            adapter.startDownload(adapter.fragment.selectedMasks.get(0));

                        } else {
                            // Queue drained; the item goes back to its uninitialized state.
                            adapter.initialized = false;
                        }

                    } catch (Exception ignored) {
                    } finally {
                        // Runs even when the queue step throws, so the list still redraws with the
                        // new state.
                        adapter.fragment.themeAdapter.notifyDataSetChanged();
                    }

                } catch (IOException e) {

                    // Only an IOException from unzip is caught here; runtime exceptions propagate
                    // out of onReceive.
                    e.printStackTrace();
                    // An archive that cannot be unpacked ends like a failed download.
                    adapter.fragment.progressBar.setVisibility(View.GONE);
                    adapter.fragment.appNameText.setText("Error");
                    adapter.fragment.closeButton.setVisibility(View.VISIBLE);
                    // Advances the queue like the failed-download branch, so one bad archive does
                    // not stall the masks behind it.
                    startNext();
                }

            } else if (status == DownloadManager.STATUS_FAILED) {
                adapter.fragment.progressBar.setVisibility(View.GONE);
                adapter.fragment.appNameText.setText("Error");
                adapter.fragment.closeButton.setVisibility(View.VISIBLE);

                adapter.fragment.downloadRequest.setDescription("Download failed");
                // A failed download also drops its mask and moves on rather than retrying it.
                startNext();
            }
        }
        cursor.close();
    }

    // After a failed mask: starts the next queued one, or ends the queue.
    private void startNext() {
        // Same steps as the success branch. Any exception here is swallowed, and the finally block
        // still refreshes the list.
        try {
            adapter.fragment.selectedMasks.remove(0);
            if (adapter.fragment.selectedMasks.size() != 0) {
                adapter.startDownload(adapter.fragment.selectedMasks.get(0));
            } else {
                adapter.initialized = false;
            }
        } catch (Exception ignored) {
        } finally {
            adapter.fragment.themeAdapter.notifyDataSetChanged();
        }
    }
}
