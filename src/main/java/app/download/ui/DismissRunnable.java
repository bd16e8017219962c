package app.download.ui;

public final class DismissRunnable implements Runnable {
    @Override
    public void run() {
        try {
            // A null dialog also ends in this catch, so run does not throw.
            MainFragment.progressDialog.dismiss();
        } catch (Exception e) {
            // the dialog may already be gone
        }
    }
}
