// Stand-in: OneSignal OSNotificationOpenResult (push service, not rebuilt): an opened notification; none arrive here.
package com.onesignal;

public class OSNotificationOpenResult {
}
