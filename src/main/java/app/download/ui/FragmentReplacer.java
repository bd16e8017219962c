package app.download.ui;

import c.k.a.A;
import c.k.a.n;

import com.draronor.babyboykidsphotosuit.vq1.R;

public class FragmentReplacer implements Runnable {
    public final MainFragment owner;

    public FragmentReplacer(MainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // Each run puts a new MainFragment into Container; any exception is printed and
            // run returns normally.
            n screenFragment = new n(owner.e().getSupportFragmentManager());
            MainFragment mainFragment = new MainFragment();
            A fragmentTransaction = screenFragment.a();
            fragmentTransaction.a(R.id.Container, mainFragment);
            fragmentTransaction.a();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
