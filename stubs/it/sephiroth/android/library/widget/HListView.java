// Stand-in: HListView (it.sephiroth.android.library.widget, not served): a horizontal row of the adapter's views, refilled when its data changes; a tap on a child reports an item click.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class HListView extends AdapterView<ListAdapter> {
    private final LinearLayout row;
    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HListView(Context context) {
        this(context, null);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        row.removeAllViews();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    // one child per item; children already present are handed back to getView for reuse
    private void fill() {
        int count = adapter == null ? 0 : adapter.getCount();
        View[] old = new View[row.getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = row.getChildAt(i);
        }
        row.removeAllViews();
        // Every item gets a view at once, where the real list builds only the visible ones and
        // recycles the rest.
        for (int i = 0; i < count; i++) {
            final int position = i;
            final View child = adapter.getView(i, i < old.length ? old[i] : null, row);
            child.setOnClickListener(v -> performItemClick(child, position, adapter.getItemId(position)));
            row.addView(child);
        }
    }
}
