/*
 * Handles a tap on a theme card. If the theme's `.webp` preview is already in local storage and at
 * least one of its two definition JSON files exists, it stores the category and chosen theme in
 * preferences, sets static fields on `PhotoMagicPreviewActivity` and opens its image picker.
 * Otherwise it adds the tapped position to the fragment's shared `pendingPositions` list. It
 * starts a download and shows the fragment's progress panel only when the adapter's
 * `isDownloading` flag is not yet set.
 */
package app.download.ui;

import android.view.View;

import app.util.ImageStorageUtils;

import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.PhotoMagicPreviewActivity;

import java.io.File;

/**
 * One instance is created for each bound card and holds the adapter, the card's position, the
 * absolute storage root and the card's holder.
 */
public class ThemeItemClickListener implements View.OnClickListener {
    public final ThemesFragment.ThemeAdapter adapter;
    public final int position;
    public final String basePath;
    public final ThemesFragment.ThemeAdapter.ThemeViewHolder holder;

    public ThemeItemClickListener(ThemesFragment.ThemeAdapter adapter, int position, String basePath, ThemesFragment.ThemeAdapter.ThemeViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.basePath = basePath;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        try {
            // The tag is the position string set in `onBindViewHolder`; a missing or non-numeric
            // tag throws and is caught below.
            int tagIndex = Integer.parseInt(view.getTag().toString());
            String themeName = this.adapter.themes.get(tagIndex).fileName.trim();
            // Folder path relative to the storage root, made from the colour-splash directory, the
            // current category with spaces as `%20`, and the file name without `.zip`; for
            // example, category "Baby Boy" and "kid1.zip" end in "Baby%20Boy/kid1".
            String path = ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + this.adapter.fragment.appPrefs.getCategory().replace(" ", "%20") + "/" + this.adapter.themes.get(this.position).fileName.replaceAll(".zip", "");
            // A `.webp` named after the zip inside that folder marks the theme as already
            // downloaded.
            if (ImageStorageUtils.fileExistsInStorage(path, this.adapter.themes.get(this.position).fileName.replaceAll(".zip", ".webp"))) {
                File portraitDefFile = new File(this.basePath + path + "/pdef.json");
                File squareDefFile = new File(this.basePath + path + "/sdef.json");
                // Any one of the two definition files is enough to open the picker with the same
                // settings; if neither exists, the tap does nothing.
                if (portraitDefFile.exists() && squareDefFile.exists()) {
                    // The category is switched to "MagicEffects" and the theme is stored before
                    // the picker opens.
                    this.adapter.fragment.appPrefs.editor.putString(this.adapter.fragment.appPrefs.categoryKey, "MagicEffects").commit();
                    this.adapter.fragment.appPrefs.setSelectedTheme(themeName);
                    // These static fields are set before `openImagePicker` is called.
                    PhotoMagicPreviewActivity.aspectRatioMode = 2;
                    PhotoMagicPreviewActivity.flowType = 1;
                    PhotoMagicPreviewActivity.openImagePicker();
                } else if (portraitDefFile.exists()) {
                    this.adapter.fragment.appPrefs.editor.putString(this.adapter.fragment.appPrefs.categoryKey, "MagicEffects").commit();
                    this.adapter.fragment.appPrefs.setSelectedTheme(themeName);
                    PhotoMagicPreviewActivity.aspectRatioMode = 2;
                    PhotoMagicPreviewActivity.flowType = 1;
                    PhotoMagicPreviewActivity.openImagePicker();
                } else if (squareDefFile.exists()) {
                    this.adapter.fragment.appPrefs.editor.putString(this.adapter.fragment.appPrefs.categoryKey, "MagicEffects").commit();
                    this.adapter.fragment.appPrefs.setSelectedTheme(themeName);
                    PhotoMagicPreviewActivity.aspectRatioMode = 2;
                    PhotoMagicPreviewActivity.flowType = 1;
                    PhotoMagicPreviewActivity.openImagePicker();
                }
            } else {
                // Queue the theme for download unless it is already waiting
                if (!this.adapter.fragment.pendingPositions.contains(tagIndex)) {
                    this.adapter.fragment.pendingPositions.add(tagIndex);
                }
                // While a download runs, further taps only queue their position.
                if (!this.adapter.isDownloading) {
                    this.adapter.isDownloading = true;
                    this.adapter.startDownload(tagIndex);
                    ImageStorageUtils.slideInView(this.adapter.fragment.progressDialog, this.adapter.fragment.getActivity());
                    this.adapter.fragment.closeButton.setVisibility(View.INVISIBLE);
                    this.adapter.fragment.progressBar.setVisibility(View.VISIBLE);
                    this.adapter.fragment.appNameText.setText("Downloading...");
                }
                // The overlay appears on this card even when the tap was only queued.
                this.holder.progressLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            // Any failure, such as a bad tag or index, is only logged.
            ex.printStackTrace();
        }
    }
}
