// Stand-in: OneSignal OSNotification under its obfuscated name (push service, not rebuilt): a received notification; none arrive here.
package e.i;

public class F {
}
