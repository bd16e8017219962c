// Stand-in: HListView's AdapterView (it.sephiroth.android.library.widget.AdapterView) under its obfuscated name: a horizontally scrolling view that reports item clicks to its listener.
package f.a.a.a.b;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

public abstract class g_2<T extends Adapter> extends HorizontalScrollView {
    // AdapterView.OnItemClickListener
    public interface c_2 {
        void a(g_2<?> parent, View view, int position, long id);
    }

    private c_2 onItemClickListener;

    public g_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract T getAdapter();

    public void setOnItemClickListener(c_2 listener) {
        this.onItemClickListener = listener;
    }

    public boolean performItemClick(View view, int position, long id) {
        if (onItemClickListener == null) {
            return false;
        }
        onItemClickListener.a(this, view, position, id);
        return true;
    }
}
