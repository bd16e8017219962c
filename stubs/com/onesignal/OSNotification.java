// Stand-in: OneSignal OSNotification (push service, not rebuilt): a received notification; none arrive here.
package com.onesignal;

public class OSNotification {
}
