// Stand-in: Google Mobile Ads AdSize under its obfuscated name (ad service, not rebuilt): a = BANNER 320x50, e_4 = MEDIUM_RECTANGLE 300x250.
package e.h.b.a.a;

public class e_2 {
    public static final e_2 a = new e_2(320, 50);
    public static final e_2 e_4 = new e_2(300, 250);

    public e_2(int width, int height) {
    }
}
