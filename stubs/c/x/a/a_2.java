// Stub: AndroidX ViewPager's PagerAdapter under its obfuscated name; hands on to androidx.viewpager.widget.PagerAdapter.
package c.x.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class a_2 extends PagerAdapter {
    /** isViewFromObject */
    public abstract boolean a(View view, Object object);

    /** getCount */
    public abstract int a();

    /** destroyItem */
    public void a(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return a(view, object);
    }

    @Override
    public int getCount() {
        return a();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }
}
