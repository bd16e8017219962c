/*
 * Reacts to the download manager's completion broadcast for the adapter's current theme download.
 * On success it unpacks the zip from the temp folder into the category folder, deletes the zip and
 * shows Completed. A failed download or an unpack IOException shows Error instead. Both outcomes
 * unregister the receiver and advance the adapter's queue, selectedMasks, whose head is the theme
 * just handled: the next head is downloaded, or downloading is cleared once the queue is empty.
 */
package app.download.ui;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.IOException;

import app.util.ImageStorageUtils;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    public final MainFragment.ThemeAdapter adapter;

    public DownloadCompleteReceiver(MainFragment.ThemeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadManager.Query query = new DownloadManager.Query();
        // Only the adapter's latest downloadId is looked up, so every broadcast reaching this
        // receiver is answered with that download's status.
        query.setFilterById(this.adapter.downloadId);
        Cursor c = adapter.downloadManager.query(query);
        // With no matching row, or a status still pending or running, nothing changes and the
        // receiver stays registered for a later broadcast.
        if (c.moveToFirst()) {
            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
            if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                try {
                    this.adapter.downloadRequest.setDescription("Please Wait ...");
                    File zipfile = new File(Environment.getExternalStorageDirectory() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir
                            + "temp/" + this.adapter.fileName);
                    // Spaces in the category become %20, the same form ItemClickListener checks,
                    // so a category Sea Life unpacks into Sea%20Life.
                    ImageStorageUtils.unzip(zipfile, Environment.getExternalStorageDirectory() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir
                            + MainFragment.themeConfig.getCategory().replace(" ", "%20"));
                    boolean deleted = zipfile.delete();
                    this.adapter.fragment.progressBar.setVisibility(View.GONE);
                    this.adapter.fragment.appNameText.setText("Completed");
                    this.adapter.fragment.closeButton.setVisibility(View.VISIBLE);
                    if (!deleted) {
                        this.adapter.downloadRequest.setDescription("Download Complete");
                    }
                    // move on to the next queued theme, if any; the receiver is released before the
                    // next download registers it again
                    this.adapter.activity.unregisterReceiver(this.adapter.downloadReceiver);
                    try {
                        // Index 0 is the theme just finished; if removing or starting throws, the
                        // exception is swallowed and downloading keeps its value.
                        this.adapter.fragment.selectedMasks.remove(0);
                        if (this.adapter.fragment.selectedMasks.size() != 0) {
                            this.adapter.startDownload(this.adapter.fragment.selectedMasks.get(0));
                        } else {
                            this.adapter.downloading = false;
                        }
                    } catch (Exception ignored) {
                    } finally {
                        // This runs even if advancing the queue failed.
                        this.adapter.fragment.themeAdapter.notifyDataSetChanged();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A theme that cannot be unpacked ends like a failed download.
                    this.adapter.fragment.progressBar.setVisibility(View.GONE);
                    this.adapter.fragment.appNameText.setText("Error");
                    this.adapter.fragment.closeButton.setVisibility(View.VISIBLE);
                    // The failed theme still leaves the queue, so one bad archive does not hold
                    // back the themes queued after it.
                    startNext();
                }
            } else if (DownloadManager.STATUS_FAILED == c.getInt(columnIndex)) {
                this.adapter.fragment.progressBar.setVisibility(View.GONE);
                this.adapter.fragment.appNameText.setText("Error");
                this.adapter.fragment.closeButton.setVisibility(View.VISIBLE);
                this.adapter.downloadRequest.setDescription("Download failed");
                startNext();
            }
        }
        // The cursor is closed whichever status was found.
        c.close();
    }

    /** After a failed theme: releases the receiver and starts the next queued theme, or ends the queue. */
    private void startNext() {
        this.adapter.activity.unregisterReceiver(this.adapter.downloadReceiver);
        try {
            this.adapter.fragment.selectedMasks.remove(0);
            if (this.adapter.fragment.selectedMasks.size() != 0) {
                this.adapter.startDownload(this.adapter.fragment.selectedMasks.get(0));
            } else {
                this.adapter.downloading = false;
            }
        } catch (Exception ignored) {
        } finally {
            // The list refresh runs even when advancing threw, so the rows reflect the queue as it
            // now stands.
            this.adapter.fragment.themeAdapter.notifyDataSetChanged();
        }
    }
}
