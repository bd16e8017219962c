/*
 * Applies the tapped filter from the list: marks it selected in the shared adapter, loads its
 * curve resource into the base filter and sets the whole filter chain on the preview image again.
 */
package app.sticker.ui;

import android.view.View;

import app.filter.adapter.FilterAdapter;
import it.sephiroth.android.library.widget.AdapterView;

public final class FilterItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        FilterAdapter filterAdapter = StickerEditorFragment.filterAdapter;
        // Both branches do the same steps, so tapping the already selected item reloads its curve
        // too.
        if (filterAdapter.selectedIndex != position) {
            filterAdapter.selectedIndex = position;
            // The raw resource id comes from the item at the tapped position, so position must lie
            // within filterItems.
            StickerEditorFragment.baseFilter.setFromCurveFileInputStream(StickerEditorFragment.context.getResources().openRawResource(StickerEditorFragment.filterItems.get(position).resource));
            StickerEditorFragment.gpuImageView.setFilter(StickerEditorFragment.filterChain);
        } else {
            filterAdapter.selectedIndex = position;
            StickerEditorFragment.baseFilter.setFromCurveFileInputStream(StickerEditorFragment.context.getResources().openRawResource(StickerEditorFragment.filterItems.get(position).resource));
            StickerEditorFragment.gpuImageView.setFilter(StickerEditorFragment.filterChain);
        }
    }
}
