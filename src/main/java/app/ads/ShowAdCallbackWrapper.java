package app.ads;

import e.h.b.a.a.b_2;
import e.h.b.a.a.d_2;

/**
 * In a(int) and a(), the adController call runs before the delegate. b() and e() are not
 * overridden, so they never reach the delegate.
 */
public final class ShowAdCallbackWrapper extends b_2 {
  public final b_2 delegate;

  public ShowAdCallbackWrapper(b_2 delegate) {
    this.delegate = delegate;
  }

  @Override public void a(int i) {
    AdManager.adController.a.a(new d_2.a_2().a().a);
    delegate.a(i);
  }

  @Override public void c() {
    delegate.c();
  }

  @Override public void d() {
    delegate.d();
  }

  @Override public void f() {
    delegate.f();
  }

  @Override public void a() {
    AdManager.adController.a.a(new d_2.a_2().a().a);
    delegate.a();
  }
}
