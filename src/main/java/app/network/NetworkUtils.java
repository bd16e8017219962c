/*
 * Reports whether a network connection is up by wrapping AppController's instance in a
 * NetworkChecker.
 */
package app.network;

import com.draronor.babyboykidsphotosuit.vq1.adsconfig.AppController;

import app.util.NetworkChecker;

/**
 * Static connectivity check for code without a context at hand; uses the application context.
 */
public class NetworkUtils {
    public static boolean isNetworkAvailable() {
        return new NetworkChecker(AppController.getInstance()).isConnected();
    }
}
