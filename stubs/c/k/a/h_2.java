// Stub: AndroidX Fragment under its obfuscated name; a real androidx.fragment.app.Fragment whose obfuscated members hand on to the real ones.
package c.k.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class h_2 extends Fragment {
    /** mFragmentManager: the manager this fragment was added to, set on attach. */
    public n t;
    /** mCalled */
    public boolean I;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        t = new n(getFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        P();
    }

    /** onResume */
    public void P() {
        I = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        R();
    }

    /** onDestroy */
    public void R() {
        I = true;
    }

    /** getActivity */
    public FragmentActivity e() {
        return getActivity();
    }

    /** requireContext */
    public Context u() {
        return requireContext();
    }

    /** startActivity */
    public void a(Intent intent) {
        startActivity(intent);
    }

    /** startActivity */
    public void a(Intent intent, Bundle options) {
        startActivity(intent, options);
    }
}
