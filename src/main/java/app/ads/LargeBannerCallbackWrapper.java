package app.ads;

import e.h.b.a.a.b_2;

/**
 * Forwards each overridden call unchanged to delegate. AdManager.createLargeBannerAd uses it.
 */
public final class LargeBannerCallbackWrapper extends b_2 {
  public final b_2 delegate;

  public LargeBannerCallbackWrapper(b_2 delegate) {
    this.delegate = delegate;
  }

  @Override public void a() {
    delegate.a();
  }

  @Override public void b() {
    delegate.b();
  }

  @Override public void c() {
    delegate.c();
  }

  @Override public void d() {
    delegate.d();
  }

  @Override public void e() {
    delegate.e();
  }

  @Override public void f() {
    delegate.f();
  }

  @Override public void a(int i) {
    delegate.a(i);
  }
}
