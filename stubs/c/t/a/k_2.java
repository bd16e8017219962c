// Stub: AndroidX RecyclerView's DefaultItemAnimator under its obfuscated name; hands on to androidx.recyclerview.widget.DefaultItemAnimator.
package c.t.a;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class k_2 extends DefaultItemAnimator {
}
