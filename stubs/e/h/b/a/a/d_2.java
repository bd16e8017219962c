// Stand-in: Google Mobile Ads AdRequest and AdRequest.Builder (a_2) under their obfuscated names (ad service, not rebuilt): an empty request.
package e.h.b.a.a;

public class d_2 {
    /**
     * The request as the ad loaders take it (i_2.a.a(..)).
     */
    public final Data a;

    public d_2(a_2 builder) {
        this.a = new Data();
    }

    public static final class Data {
    }

    public static class a_2 {
        public a_2 a(String testDeviceId) {
            return this;
        }

        public d_2 a() {
            return new d_2(this);
        }
    }
}
