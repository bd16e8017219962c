// Stub: AndroidX FragmentTransaction under its obfuscated name; wraps an androidx.fragment.app.FragmentTransaction.
package c.k.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class A {
    public final FragmentTransaction transaction;

    public A(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** replace */
    public A a(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    /** addToBackStack */
    public A a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** commit */
    public int a() {
        return transaction.commit();
    }
}
