/*
 * Finishes each theme download when the system broadcasts a completed download. It looks up the
 * owner's current downloadId in DownloadManager. On success it unpacks the temp archive into the
 * category folder, deletes the archive and switches the progress panel to Completed; a failed
 * download or an unpack error shows Error instead. Either way the receiver unregisters itself and
 * drops the head of the fragment's selected-index queue. It then starts the next queued index or
 * clears the owner's downloading flag, and finally refreshes the list.
 */
package app.download.receiver;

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

    public final CreativeLabFragment.ThemeAdapter owner;


    public DownloadCompleteReceiver(CreativeLabFragment.ThemeAdapter owner) {
        this.owner = owner;
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        DownloadManager.Query query = new DownloadManager.Query();
        // Only the owner's latest download is read, whatever download the broadcast was about.
        query.setFilterById(this.owner.downloadId);

        Cursor c = this.owner.downloadManager.query(query);

        // An empty cursor, or any status other than successful or failed, changes nothing except
        // closing the cursor.
        if (c.moveToFirst()) {

            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));

            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                try {

                    this.owner.downloadRequest.setDescription("Please Wait ...");

                    // The archive sits in the "temp/" folder under the theme directory. It is
                    // unpacked into the category folder with spaces written as %20, which is where
                    // the click listeners look for def.json.
                    File downloadFile = new File(
                            Environment.getExternalStorageDirectory() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + "temp/" + this.owner.fileName);
                    ImageStorageUtils.unzip(downloadFile,
                            Environment.getExternalStorageDirectory() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir
                                    + this.owner.fragment.prefs.getCategory().replace(" ", "%20"));

                    // The delete result only chooses the request description; the panel reports
                    // Completed either way.
                    boolean deleted = downloadFile.delete();

                    this.owner.fragment.progressBar.setVisibility(View.GONE);
                    this.owner.fragment.appNameText.setText("Completed");
                    this.owner.fragment.closeButton.setVisibility(View.VISIBLE);

                    if (!deleted) {
                        this.owner.downloadRequest.setDescription("Download Complete");
                    }

                    // Released before the next queued download registers it again.
                    this.owner.activity.unregisterReceiver(this.owner.onComplete);
                    try {
                        // remove(0) takes the int overload, so it removes the head index that was
                        // just downloaded, not the value 0; an empty queue throws and is ignored.
                        CreativeLabFragment.getSelectedIds(this.owner.fragment).remove(0);

                        if (CreativeLabFragment.getSelectedIds(this.owner.fragment).size() != 0) {
                            // The new head is the next tapped index, e.g. queue [3, 5] becomes [5]
                            // and item 5 downloads next.
                            this.owner.startDownload(CreativeLabFragment.getSelectedIds(this.owner.fragment).get(0));
                        } else {
                            this.owner.downloading = false;
                        }
                    } catch (Exception e) {
                        // failures are ignored
                    } finally {
                        // Runs even when the queue step throws, so the list refreshes after every
                        // successful unpack.
                        this.owner.fragment.adapter.notifyDataSetChanged();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // An archive that cannot be unpacked ends like a failed download.
                    this.owner.fragment.progressBar.setVisibility(View.GONE);
                    this.owner.fragment.appNameText.setText("Error");
                    this.owner.fragment.closeButton.setVisibility(View.VISIBLE);
                    startNext();
                }
            } else if (status == DownloadManager.STATUS_FAILED) {
                // On failure the queue moves on to the next index, as after an unpack.
                this.owner.fragment.progressBar.setVisibility(View.GONE);
                this.owner.fragment.appNameText.setText("Error");
                this.owner.fragment.closeButton.setVisibility(View.VISIBLE);
                this.owner.downloadRequest.setDescription("Download failed");
                startNext();
            }
        }
        c.close();
    }

    /**
     * After a failed download: releases the receiver and starts the next queued index, or clears
     * the downloading flag.
     */
    private void startNext() {
        this.owner.activity.unregisterReceiver(this.owner.onComplete);
        try {
            // This is the same queue step as after a successful unpack, so a failed item does not
            // hold back the indices queued behind it.
            CreativeLabFragment.getSelectedIds(this.owner.fragment).remove(0);

            if (CreativeLabFragment.getSelectedIds(this.owner.fragment).size() != 0) {
                this.owner.startDownload(CreativeLabFragment.getSelectedIds(this.owner.fragment).get(0));
            } else {
                this.owner.downloading = false;
            }
        } catch (Exception e) {
            // failures are ignored
        } finally {
            this.owner.fragment.adapter.notifyDataSetChanged();
        }
    }

}
