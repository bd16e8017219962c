/*
 * Runnable that starts a new ThemeLoadTask on the owner fragment with no arguments, printing any
 * exception.
 */
package app.download.ui;

public class TaskStarter implements Runnable {
    public final MainFragment owner;

    public TaskStarter(MainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.new ThemeLoadTask().execute(new Void[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
