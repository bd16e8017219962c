package app.download.receiver;

public class LoadAdRunnable implements Runnable
{
    public final MagicFragment host;

    public LoadAdRunnable(MagicFragment host)
    {
        this.host = host;
    }
    @Override
    public void run() {
        try {
            // Starts a new BackgroundTask on every run; failures are only logged.
            host.new MaskApplyTask().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
