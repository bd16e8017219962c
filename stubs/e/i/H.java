// Stand-in: OneSignal OSNotificationOpenResult under its obfuscated name (push service, not rebuilt): an opened notification; none arrive here.
package e.i;

public class H {
}
