/*
 * Runnable that starts the host MagicFragment's inner MaskApplyTask when it runs; a null host
 * makes the host.new call throw, and the catch prints that too.
 */
package app.download.receiver;

public class TaskStarter implements Runnable
{
    public final MagicFragment host;

    public TaskStarter(MagicFragment host)
    {
        this.host = host;
    }
    @Override
    public void run() {
        try {
            // Starts a new MaskApplyTask on every run; failures are only logged.
            host.new MaskApplyTask().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
