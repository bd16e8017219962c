/*
 * Broadcast receiver bound to one ThemeAdapter that drives a sequential theme download queue held
 * by the adapter's fragment. On each completion broadcast it looks up the fragment's current
 * downloadId. On success it extracts the zip from the temp folder into the category folder,
 * deletes the zip and shows Completed. On failure, or when unzipping throws, it shows Error. In
 * both cases it unregisters itself, drops the head of pendingPositions, then either starts the
 * next position or clears isDownloading, and refreshes the list. Other statuses, such as running
 * or paused, change nothing.
 */
package app.download.ui;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;

import app.util.ImageStorageUtils;

import java.io.File;
import java.io.IOException;

// Unzips a finished theme download and starts the next queued one
public class ThemesDownloadReceiver extends BroadcastReceiver {
    /**
     * Everything read or changed here lives on the adapter, its fragment or its activity; the
     * receiver keeps no state of its own.
     */
    public final ThemesFragment.ThemeAdapter adapter;

    public ThemesDownloadReceiver(ThemesFragment.ThemeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // DOWNLOAD_COMPLETE is broadcast for any download, so the status is read for the stored
        // downloadId only, which is the most recently enqueued one.
        Cursor cursor = this.adapter.fragment.downloadManager.query(new DownloadManager.Query().setFilterById(this.adapter.fragment.downloadId));
        // An empty result, for example when the id is unknown to DownloadManager, skips all
        // handling, though the cursor is still closed below.
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                try {
                    this.adapter.fragment.downloadRequest.setDescription("Please Wait ...");
                    // The path joins the external storage root, emptyPath, colorSplashDir, "temp/"
                    // and fileName. fileName must therefore name the file of the download that
                    // just finished.
                    File zipFile = new File(Environment.getExternalStorageDirectory() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + "temp/" + this.adapter.fragment.fileName);
                    // Extracts into the same %20-encoded theme folder that the adapter and click
                    // listener look in.
                    ImageStorageUtils.unzip(zipFile, Environment.getExternalStorageDirectory() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + this.adapter.fragment.appPrefs.getCategory().replace(" ", "%20"));
                    // The delete result only changes the request description; a leftover zip does
                    // not stop the queue from advancing.
                    boolean deleted = zipFile.delete();
                    this.adapter.fragment.progressBar.setVisibility(View.GONE);
                    this.adapter.fragment.appNameText.setText("Completed");
                    this.adapter.fragment.closeButton.setVisibility(View.VISIBLE);
                    this.adapter.fragment.closeText.setVisibility(View.GONE);
                    if (!deleted) {
                        this.adapter.fragment.downloadRequest.setDescription("Download Complete");
                    }
                    this.adapter.fragment.progressBar.setVisibility(View.GONE);
                    this.adapter.fragment.appNameText.setText("Completed");
                    this.adapter.fragment.closeButton.setVisibility(View.VISIBLE);
                    // Released before the next queued download registers it again.
                    this.adapter.activity.unregisterReceiver(this.adapter.downloadReceiver);
                    try {
                        // The head of the queue is taken to be the download that just finished.
                        // remove(0) throws on an empty queue, and the empty catch then skips the
                        // rest while finally still runs.
                        this.adapter.fragment.pendingPositions.remove(0);
                        // Example: with positions [4, 7] queued, 4 is removed and startDownload(7)
                        // runs. With only [4], the list empties and isDownloading becomes false.
                        if (this.adapter.fragment.pendingPositions.size() != 0) {
                            this.adapter.startDownload(this.adapter.fragment.pendingPositions.get(0));
                        } else {
                            this.adapter.isDownloading = false;
                        }
                    } catch (Exception ex) {
                    } finally {
                        // Rebinding hides the progress overlays of items no longer queued.
                        this.adapter.fragment.adapter.notifyDataSetChanged();
                    }

                } catch (IOException e) {
                    // If unzipping fails, the theme ends like a failed download.
                    e.printStackTrace();
                    // The Completed text and the zip delete are skipped here; startNext then
                    // advances the queue as for a failed download.
                    this.adapter.fragment.progressBar.setVisibility(View.GONE);
                    this.adapter.fragment.appNameText.setText("Error");
                    this.adapter.fragment.closeButton.setVisibility(View.VISIBLE);
                    startNext();
                }
            } else if (status == DownloadManager.STATUS_FAILED) {
                this.adapter.fragment.progressBar.setVisibility(View.GONE);
                this.adapter.fragment.appNameText.setText("Error");
                this.adapter.fragment.closeButton.setVisibility(View.VISIBLE);
                this.adapter.fragment.downloadRequest.setDescription("Download failed");
                startNext();
            }
        }
        cursor.close();
    }

    // After a failed theme: releases the receiver and starts the next queued one, or ends the queue
    private void startNext() {
        // Unlike the success path, this unregister sits outside the try, so only the queue steps
        // below are covered by the empty catch.
        this.adapter.activity.unregisterReceiver(this.adapter.downloadReceiver);
        try {
            // The failed download is assumed to be the head of pendingPositions. On an empty list
            // remove(0) throws, the catch swallows it, and finally still refreshes.
            this.adapter.fragment.pendingPositions.remove(0);
            if (this.adapter.fragment.pendingPositions.size() != 0) {
                this.adapter.startDownload(this.adapter.fragment.pendingPositions.get(0));
            } else {
                this.adapter.isDownloading = false;
            }
        } catch (Exception ex) {
        } finally {
            // Runs on every outcome, so the item overlays match the queue after failures too.
            this.adapter.fragment.adapter.notifyDataSetChanged();
        }
    }
}
