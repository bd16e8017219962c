/*
 * Handles DownloadManager completion broadcasts for a DownloadImageAdapter. It looks up the
 * adapter's latest downloadId and, on success, drops the head of selectedPositions, then starts
 * the next queued download or clears downloading, and refreshes the list.
 */
package app.pip.adapters;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

public class DownloadReceiver extends BroadcastReceiver {
    public final DownloadImageAdapter adapter;

    public DownloadReceiver(DownloadImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadManager.Query query = new DownloadManager.Query();
        // Only the adapter's current id is checked, whichever download the broadcast is about; the
        // intent's own id extra is not read.
        query.setFilterById(adapter.downloadId);
        Cursor c = adapter.downloadManager.query(query);
        // An empty cursor, such as for a removed download, skips all status handling.
        if (c.moveToFirst()) {
            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int status = c.getInt(columnIndex);
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    // These only change the Request object, which has already been enqueued.
                    adapter.downloadRequest.setDescription("Please Wait ...");
                    adapter.downloadRequest.setDescription("Download Complete");
                    try {
                        // Removes the head, the position that just finished; on an empty list this
                        // throws, the exception is printed and the list still refreshes.
                        adapter.selectedPositions.remove(0);
                        // continue with the next queued position
                        if (adapter.selectedPositions.size() != 0)
                            DownloadImageAdapter.startDownload(adapter, adapter.selectedPositions.get(0));
                        else
                            adapter.downloading = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Rebinds rows so the finished item shows its local image and loses its
                        // progress overlay.
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case DownloadManager.STATUS_FAILED:
                    // A failure leaves the head in selectedPositions and downloading set to true.
                    adapter.downloadRequest.setDescription("Download failed");
                    break;
                default:
                    break;
            }
        }
        c.close();



    }
}
