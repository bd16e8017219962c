/*
 * Runnable that swaps whatever sits in the activity's Container for a fresh MainFragment, so the
 * previous screen's fragment state is dropped; it reaches the activity through the owner, which
 * must still be attached.
 */
package app.download.ui;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
            FragmentManager screenFragment = owner.getActivity().getSupportFragmentManager();
            MainFragment mainFragment = new MainFragment();
            FragmentTransaction fragmentTransaction = screenFragment.beginTransaction();
            fragmentTransaction.replace(R.id.Container, mainFragment);
            // commit only schedules the transaction; committing after the activity saved its state
            // throws IllegalStateException, which the catch prints.
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
