/*
 * Empty static hook: onEnqueued does nothing, so calls to it have no effect.
 */
package app.download.ui;

/**
 * Hook called after each theme download is handed to the DownloadManager.
 */
public class DownloadEvents {
    public static void onEnqueued() {
    }
}
