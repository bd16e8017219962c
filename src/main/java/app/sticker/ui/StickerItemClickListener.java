package app.sticker.ui;

import android.view.View;

/**
 * Selects the tapped item. With mode exactly "Sticker" it picks a sticker; any other mode picks a
 * font.
 */
public class StickerItemClickListener implements View.OnClickListener {

    public final StickerEditorFragment.StickerPackAdapter adapter;
    public final int position;

    public StickerItemClickListener(StickerEditorFragment.StickerPackAdapter adapter, int position) {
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
            // Panels refresh only after a selection succeeds. Any exception is printed, and the
            // click then has no further effect.
            StickerEditorFragment.switchPanel(StickerEditorFragment.stickerPanel, StickerEditorFragment.filterPanel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
