/*
 * Click handler for one entry of StickerEditorFragment's StickerPackAdapter, created per row with
 * that row's position. A click sets the static menuState, takes the entry's trimmed categoryName,
 * loads it as stickers or ABC stickers according to currentMode, and animates stickerCategoryMenu
 * out together with stickerRecycler; any exception is printed and swallowed.
 */
package app.editor.sticker;

import android.view.View;

public class StickerPackClickListener implements View.OnClickListener {
    public final StickerEditorFragment.StickerPackAdapter adapter;
    public final int position;

    public StickerPackClickListener(StickerEditorFragment.StickerPackAdapter stickerPackAdapter, int position) {
        this.adapter = stickerPackAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            // The menu state is set before anything can throw, so it changes even when loading
            // fails.
            StickerEditorFragment.menuState = 4;
            String tag = v.getTag().toString();
            // position is fixed when the listener is made, so it indexes whatever adapter.items
            // holds at the moment of the click.
            String packName = this.adapter.items.get(this.position).categoryName.trim();
            // Any mode other than exactly "Sticker" loads the ABC pack instead.
            if (StickerEditorFragment.currentMode.equals("Sticker")) {
                StickerEditorFragment.loadStickers(packName);
            } else {
                StickerEditorFragment.loadAbcStickers(packName);
            }

            // The category menu animates out only after the pack has loaded without throwing.
            StickerEditorFragment.animateOut(StickerEditorFragment.stickerCategoryMenu, StickerEditorFragment.stickerRecycler);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
