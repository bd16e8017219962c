/*
 * Dismisses MagicFragment's static progress dialog, and ignores any exception this raises.
 */
package app.download.receiver;

/**
 * DismissDialogRunnable Class
 */
public final class DismissDialogRunnable implements Runnable {
    @Override
    public void run() {
        try {
            MagicFragment.progressDialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
