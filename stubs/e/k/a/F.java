// Stub: Picasso's Request under its obfuscated name; only its Builder's crop flags (F.a_2), which e.k.a.I applies to the real RequestCreator.
package e.k.a;

public class F {
    /** Request.Builder */
    public static class a_2 {
        /** centerCrop */
        public boolean e;
        /** centerInside */
        public boolean f;
    }
}
