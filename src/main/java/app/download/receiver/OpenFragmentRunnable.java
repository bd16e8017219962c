/*
 * When run, replaces whatever fragment fills the Container view of the host's activity with a new
 * MagicFragment.
 */
package app.download.receiver;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.draronor.babyboykidsphotosuit.vq1.R;

/**
 * OpenFragmentRunnable Class
 */
public class OpenFragmentRunnable implements Runnable
{
    public final MagicFragment host;

    public OpenFragmentRunnable(MagicFragment host)
    {
        this.host = host;
    }
    @Override
    public void run() {
        try {

            // If the host is detached, getActivity() returns null, and the exception that follows
            // is printed and the swap is skipped.
            FragmentManager fm = host.getActivity().getSupportFragmentManager();
            MagicFragment magicFragment = new MagicFragment();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.Container,magicFragment);
            fragmentTransaction.commit();

        }catch (Exception ignored){
            ignored.printStackTrace();
        }
    }
}
