/*
 * Test-side helpers that play the Android host around the app. startServer prepares the
 * environment, and startAtHome follows the launcher screens to Home. idleUntil drives the paused
 * main looper until a condition holds or real time runs out, while nextStarted and launch move
 * from one activity to the next through the Intents it starts. completeDownloads and endDownloads
 * finish the DownloadManager requests the app queued and broadcast their completion, so the app's
 * receivers run as they would on a device.
 */
package com.draronor.babyboykidsphotosuit.vq1;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;
import com.draronor.babyboykidsphotosuit.vq1.activities.Splash;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDownloadManager;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/** Drives the app as its host would: the content server stand-in, the main looper, started activities. */
public final class AppDriver {
    /**
     * Each sandbox class loader has its own copy, which stays null in a sandbox whose JVM already
     * has a server running.
     */
    private static ContentServer server;

    private AppDriver() {
    }

    /**
     * Sets up the host: starts the content server stand-in once per JVM, on the address and port the app's URLs name
     * (the hosts file maps them to this machine), lets frames run only as the clock is advanced (Home's zoom never
     * ends), and registers the device's media provider.
     */
    public static synchronized void startServer() throws Exception {
        // With the choreographer paused, frames and animations advance only when the looper clock
        // is advanced, in 16 ms steps.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new DeviceShadows.LegacyMediaProvider());
        // Once per JVM: each Robolectric sandbox (another SDK or graphics mode) loads its own copy of this class.
        if (server == null && System.getProperties().putIfAbsent(ContentServer.class.getName(), "started") == null) {
            // Binds to whatever address that name resolves to, on port 80, serving files from the
            // stubs folder.
            String address = InetAddress.getByName("cdn.example").getHostAddress();
            try {
                server = ContentServer.start(address, 80, new File("stubs/contentserver/data"));
            } catch (java.net.BindException e) {
                // the server of another Robolectric sandbox (other test config) in this JVM serves already
            }
        }
    }

    /** Runs the main looper (and so the callbacks of background work) until the condition holds. */
    public static boolean idleUntil(BooleanSupplier condition, long millis) {
        // The deadline is in wall-clock milliseconds, so background threads get real time to work
        // between passes.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Each pass first runs what is already due and then checks, so a condition made true
            // by pending callbacks returns at once without advancing the clock.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // Then the paused clock moves 100 ms ahead so delayed posts and frames run, followed
            // by a 20 ms real sleep. With a condition that is always false, as some callers pass,
            // the whole call is a timed wait that advances the clock in 100 ms steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // Restores the interrupt flag and gives up with false.
                return false;
            }
        }
        // One last check after the deadline, so a condition that became true during the final pass
        // is still reported.
        return condition.getAsBoolean();
    }

    /** Waits for the activity to start another one and returns that Intent, or null. */
    public static Intent nextStarted(Activity activity, long millis) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the Intent from the shadow's queue, so each Intent is
        // returned only once; the array carries it out of the lambda.
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    /** Creates, starts and resumes the activity that the Intent names, as the host does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        // The class is loaded by name from the Intent's component, so the Intent must name an
        // explicit component, or getComponent() is null and this throws.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup() runs create, start, post-create, resume and visible, and returns the resumed
        // activity.
        return controller.setup().get();
    }

    /**
     * Does the system's part of the downloads the app handed to DownloadManager (Robolectric only records them):
     * fetches each new request's URI to its destination, marks it successful and broadcasts
     * ACTION_DOWNLOAD_COMPLETE with its id, then runs the main looper so the app's receivers act. Returns how many.
     */
    public static int completeDownloads() throws Exception {
        return endDownloads(DownloadManager.STATUS_SUCCESSFUL, false);
    }

    /**
     * Ends the new requests as the system ends transfers that go wrong, then runs the main looper: with
     * STATUS_FAILED (the server or network failed) no file is written; with STATUS_SUCCESSFUL only the first half
     * of the file is (the connection closed early, no length given). Returns how many.
     */
    public static int endDownloads(int status) throws Exception {
        return endDownloads(status, true);
    }

    /**
     * cutOff matters only with STATUS_SUCCESSFUL, where it halves the bytes written. Example: a
     * 1000-byte zip is written as its first 500 bytes and is still marked successful.
     */
    private static int endDownloads(int status, boolean cutOff) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        int done = 0;
        // Ids are probed up to and including the request count; an id with no request yields null
        // and is skipped.
        for (long id = 0; id <= manager.getRequestCount(); id++) {
            DownloadManager.Request request = manager.getRequest(id);
            ShadowDownloadManager.ShadowRequest shadow = request == null ? null : shadowOf(request);
            // Requests already marked successful or failed by an earlier call are skipped, so each
            // call counts only requests queued since. A call with nothing new returns 0.
            if (shadow == null || shadow.getStatus() == DownloadManager.STATUS_SUCCESSFUL || shadow.getStatus() == DownloadManager.STATUS_FAILED) {
                continue;
            }
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                File destination = new File(shadow.getDestination().getPath());
                // The destination's parent folders are created so that the write cannot fail on a
                // missing directory.
                destination.getParentFile().mkdirs();
                // The body is fetched over a real connection from the request's own URI.
                try (InputStream in = new URL(shadow.getUri().toString()).openStream()) {
                    byte[] body = in.readAllBytes();
                    Files.write(destination.toPath(), cutOff ? Arrays.copyOf(body, body.length / 2) : body);
                }
            }
            // With STATUS_FAILED nothing is written, but the status is still set and the
            // completion broadcast still sent, so the app's receiver sees the failure.
            shadow.setStatus(status);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            done++;
        }
        // Running the looper once lets the receivers handle every broadcast sent above before the
        // count is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return done;
    }

    /**
     * Starts the app at its launcher (Splash) with the storage permissions granted, and follows it through
     * SplashActivity1 to Home; returns Home.
     */
    public static MainActivity startAtHome() throws Exception {
        startServer();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each test is a new process with its own storage, but FileProvider keeps the roots it resolved in a static.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // Reflection reaches the private sCache map; clearing it makes FileProvider resolve its
        // roots again against this test's storage.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Activity activity = Robolectric.buildActivity(Splash.class).setup().get();
        // Follows each screen's started Intent, allowing 30 seconds for each, until Home is
        // reached. A screen that starts nothing fails the assertion with its class name.
        while (!(activity instanceof MainActivity)) {
            Intent next = nextStarted(activity, 30000);
            assertNotNull("no next screen after " + activity.getClass().getSimpleName(), next);
            activity = launch(next);
        }
        return (MainActivity) activity;
    }
}
