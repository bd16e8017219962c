// Stand-in: Google Mobile Ads AdRequest and AdRequest.Builder (a_2) under their obfuscated names (ad service, not rebuilt): carry the test device ids.
package e.h.b.a.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class d_2 {
    /**
     * The request as the ad loaders take it (i_2.a.a(..)).
     */
    public final Data a;

    public d_2(a_2 builder) {
        this.a = new Data(builder.testDevices);
    }

    public static final class Data {
        public final List<String> testDevices;

        public Data(List<String> testDevices) {
            this.testDevices = Collections.unmodifiableList(new ArrayList<>(testDevices));
        }
    }

    public static class a_2 {
        private final List<String> testDevices = new ArrayList<>();

        public a_2 a(String testDeviceId) {
            testDevices.add(testDeviceId);
            return this;
        }

        public d_2 a() {
            return new d_2(this);
        }
    }
}
