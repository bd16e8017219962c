/*
 * Handles a tap on one pack in the sticker editor's pack list. It sets the menu state and loads
 * that pack through the fragment, chosen by the current mode. It then switches from the category
 * menu to the sticker list.
 */
package app.sticker.ui;

import android.view.View;

/**
 * Opens the tapped pack. With mode exactly "Sticker" it loads a sticker pack; any other mode loads
 * an ABC pack.
 */
public class AbcPackClickListener implements View.OnClickListener {

    public final StickerEditorFragment.AbcPackAdapter adapter;
    public final int position;

	public AbcPackClickListener(StickerEditorFragment.AbcPackAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		try {
            // menuState is set to 4 first, and it stays set even if the load below throws.
            StickerEditorFragment.menuState = 4;
            v.getTag().toString();
            // Surrounding spaces are trimmed from the name before it is used.
            String name = adapter.items.get(position).categoryName.trim();
			// equals is case sensitive, so a mode of "sticker" loads an ABC pack.
			if (StickerEditorFragment.mode.equals("Sticker")) {
                StickerEditorFragment.loadStickers(name);
            } else {
                StickerEditorFragment.loadAbcStickers(name);
            }
            // Panels refresh only after a selection succeeds. Any exception is printed and the
            // click ends there.
            StickerEditorFragment.switchPanel(StickerEditorFragment.stickerCategoryMenu, StickerEditorFragment.stickerRecycler);
		} catch (Exception e) {
            e.printStackTrace();
		}
	}
}
