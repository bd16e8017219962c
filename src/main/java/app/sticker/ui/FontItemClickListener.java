package app.sticker.ui;

import android.view.View;

/**
 * Selects the tapped item. With mode exactly "Sticker" it picks a sticker; any other mode picks a
 * font.
 */
public class FontItemClickListener implements View.OnClickListener {

    public final StickerEditorFragment.AbcPackAdapter adapter;
    public final int position;

	public FontItemClickListener(StickerEditorFragment.AbcPackAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		try {
            StickerEditorFragment.stage = 4;
            v.getTag().toString();
            // Surrounding spaces are trimmed from the name before it is used.
            String name = adapter.items.get(position).categoryName.trim();
			if (StickerEditorFragment.mode.equals("Sticker")) {
                StickerEditorFragment.selectSticker(name);
            } else {
                StickerEditorFragment.selectFont(name);
            }
            // Panels refresh only after a selection succeeds. Any exception is printed and the
            // click ends there.
            StickerEditorFragment.switchPanel(StickerEditorFragment.stickerPanel, StickerEditorFragment.filterPanel);
		} catch (Exception e) {
            e.printStackTrace();
		}
	}
}
