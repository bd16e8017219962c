/*
 * Applies the tone-curve filter picked from the list. The tapped position becomes the adapter's
 * selected index, and that item's raw curve resource is loaded into the shared base filter. The
 * whole filter chain is then set again on the GPU image view. Both branches do the same work, so
 * tapping the already selected item reloads its curve.
 */
package app.editor.sticker;

import android.view.View;

import it.sephiroth.android.library.widget.AdapterView;

public final class FilterSelectListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
        if (StickerEditorFragment.filterAdapter.selectedIndex != position) {
            StickerEditorFragment.filterAdapter.selectedIndex = position;
            // The position indexes filterItems directly, so a position outside that list throws
            // here.
            StickerEditorFragment.baseFilter.setFromCurveFileInputStream(StickerEditorFragment.context.getResources().openRawResource(StickerEditorFragment.filterItems.get(position).resource));
            StickerEditorFragment.gpuImageView.setFilter(StickerEditorFragment.filterChain);
        } else {
            StickerEditorFragment.filterAdapter.selectedIndex = position;
            StickerEditorFragment.baseFilter.setFromCurveFileInputStream(StickerEditorFragment.context.getResources().openRawResource(StickerEditorFragment.filterItems.get(position).resource));
            StickerEditorFragment.gpuImageView.setFilter(StickerEditorFragment.filterChain);
        }
    }
}
