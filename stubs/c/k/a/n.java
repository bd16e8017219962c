// Stub: AndroidX FragmentManager under its obfuscated name; wraps an androidx.fragment.app.FragmentManager.
package c.k.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class n {
    public final FragmentManager manager;

    public n(FragmentManager manager) {
        this.manager = manager;
    }

    /** beginTransaction, as the obfuscated transaction */
    public A a() {
        return new A(manager.beginTransaction());
    }

    /** findFragmentById */
    public Fragment a(int id) {
        return manager.findFragmentById(id);
    }

    /** getBackStackEntryCount */
    public int b() {
        return manager.getBackStackEntryCount();
    }

    public FragmentTransaction beginTransaction() {
        return manager.beginTransaction();
    }
}
