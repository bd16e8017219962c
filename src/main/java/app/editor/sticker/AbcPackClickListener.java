/*
 * Click handler for one row of StickerEditorFragment's AbcPackAdapter, fixed to that row's
 * position. It reads the row's categoryName, loads it with loadStickers or loadAbcStickers
 * depending on the static currentMode, then animates stickerCategoryMenu out. All state it touches
 * is static on StickerEditorFragment, and any exception is printed and dropped.
 */
package app.editor.sticker;

import android.view.View;

public class AbcPackClickListener implements View.OnClickListener {
    public final StickerEditorFragment.AbcPackAdapter adapter;
    public final int position;

    public AbcPackClickListener(StickerEditorFragment.AbcPackAdapter abcPackAdapter, int position) {
        this.adapter = abcPackAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            // The menu state is set before anything can throw, so it changes even when loading
            // fails.
            StickerEditorFragment.menuState = 4;
            // A view with no tag makes getTag() return null, so this line throws and both the
            // loading and the animation are skipped.
            String tag = v.getTag().toString();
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
