// Stand-in: OneSignal push SDK under its obfuscated name (push service, not rebuilt): only records its set-up (handlers, display option, init).
package e.i;

import android.content.Context;

public class ca {
    private static Context appContext;
    private static g_2 notificationReceivedHandler;
    private static f_2 notificationOpenedHandler;
    private static h_2 inFocusDisplaying;
    private static boolean initialized;

    /** startInit. */
    public static a_2 e(Context context) {
        appContext = context.getApplicationContext();
        return new a_2();
    }

    /** clearOneSignalNotifications: no notification is ever shown here, so there is nothing to clear. */
    public static void e() {
    }

    /** OneSignal.Builder. */
    public static class a_2 {
        private g_2 receivedHandler;
        private f_2 openedHandler;
        private h_2 displayOption;

        /** setNotificationReceivedHandler. */
        public a_2 a(g_2 handler) {
            receivedHandler = handler;
            return this;
        }

        /** setNotificationOpenedHandler. */
        public a_2 a(f_2 handler) {
            openedHandler = handler;
            return this;
        }

        /** inFocusDisplaying. */
        public a_2 a(h_2 option) {
            displayOption = option;
            return this;
        }

        /** init. */
        public void a() {
            notificationReceivedHandler = receivedHandler;
            notificationOpenedHandler = openedHandler;
            inFocusDisplaying = displayOption;
            initialized = true;
        }
    }

    /** OSInFocusDisplayOption. */
    public enum h_2 {
        Notification
    }

    /** NotificationReceivedHandler. */
    public interface g_2 {
        void a(F notification);
    }

    /** NotificationOpenedHandler. */
    public interface f_2 {
        void a(H result);
    }
}
