// Stand-in: Google Mobile Ads AdListener under its obfuscated name (ad service, not rebuilt): a() closed, a(int) failed to load, b()..f() the other events.
package e.h.b.a.a;

public abstract class b_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }
}
