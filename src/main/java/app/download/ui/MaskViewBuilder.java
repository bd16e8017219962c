/*
 * Turns the current page's mask settings into a masked, rendered image view. run() reads shared
 * static state in MainFragment (the GPU view, page index, view size and storage path) and writes
 * the filters it builds back into MainFragment's static fields, so that state must be set before
 * it runs and stays changed afterwards. Each effect sits in its own pair of try blocks: a null
 * status skips only that effect, and a bad value or unreadable file drops only its filter. Blend
 * overlays and the mask are read as Base64 text files from one folder built from the storage path
 * and the task's basePath, then scaled to viewWidth by viewHeight. One flag then decides the shown
 * bitmap, the image's touch handling and the reset button's visibility.
 */
package app.download.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.draronor.babyboykidsphotosuit.vq1.MaskableFrameLayout.MaskableFrameLayout;
import com.draronor.babyboykidsphotosuit.vq1.R;

import app.touch.DragTouchListener;
import app.util.ImageStorageUtils;
import jp.co.cyberagent.android.gpuimage.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSubtractBlendFilter;

/**
 * Builds the view for one mask page: it resets the GPU view, chains the effects switched ON in the
 * page's MaskDefinition, renders, then adds the result under its mask to effectLayout. It touches
 * views, so it must run on the UI thread.
 */
public class MaskViewBuilder implements Runnable {

    /**
     * Supplies basePath for every overlay and mask path, and the mainFragment whose resetButton is
     * shown or hidden. Its maskConfig is overwritten by run() with the current page's mask, so
     * after run() it reflects the last page built.
     */
    public final MainFragment.ThemeLoadTask task;

    /**
     * Only stores the task. Its fields are read when run() executes, not here, so changes made to
     * the task before run() starts are seen.
     */
    public MaskViewBuilder(MainFragment.ThemeLoadTask task) {
        this.task = task;
    }

    /**
     * Produces no return value. Its output is one inflated view appended to
     * MainFragment.effectLayout, plus changed static filters and GPU view state in MainFragment.
     * An exception from the first two steps leaves run(); after that, failures are absorbed per
     * effect or by the final catch.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void run() {
        // Sets the GPU view's input to the shared placeholder bitmap, so every filter chained
        // below is rendered over that image and not over the previous page's input.
        MainFragment.getGpuImageView().setImage(Bitmap.createBitmap(ImageStorageUtils.placeholderBitmap));
        // A new GPUImageFilterGroup is made on every run, so filters added for an earlier page are not carried into
        // this one.
        MainFragment.filterGroup = new GPUImageFilterGroup();
        // Holds the most recently decoded overlay. Each blend block overwrites it, so after the
        // chain it refers only to the last overlay decoded; it is not read after the blocks.
        Bitmap effect = null;
        // Only the first theme is read, and pageIndex picks its mask. An out-of-range index
        // throws before any try block, so run() ends with nothing added.
        task.maskConfig = MainFragment.getThemes().get(0).getMasks().get(MainFragment.pageIndex);
        // Starts false and is only ever set to true, never back. One status equal to "ON" is
        // enough to take the filtered branch at the end.
        Boolean isAnyEffectApplied = false;
        // An effect switched "ON" counts as applied even when building its filter fails.
        try {
            // The blocks run in the order written, so filters reach filterGroup in this order.
            // Moving a block changes that order.
            if (task.maskConfig.getBlurStatus().equals("ON")) {
                // The outer try exists for the status check itself. A null status makes equals
                // throw, which skips the effect without setting the flag, and only the exact,
                // case-sensitive "ON" enables it.
                try {
                    // The blur value is parsed as an int and then widened to float, so "5" gives a
                    // blur size of 5.0. A decimal such as "2.5" throws NumberFormatException
                    // before the constructor runs, so MainFragment.blurFilter keeps whatever
                    // instance it held before.
                    MainFragment.blurFilter = new GPUImageGaussianBlurFilter((float) Integer.parseInt(task.maskConfig.getBlurValue()));
                    // The same object is held in MainFragment.blurFilter and placed in the group,
                    // so later changes made through that field act on the filter inside this
                    // chain.
                    MainFragment.filterGroup.addFilter(MainFragment.blurFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            // Grayscale is a saturation filter at 0.0, which removes all colour. No value is read
            // from the config for it, and the instance is not kept in any MainFragment field.
            if (task.maskConfig.getGrayscaleStatus().equals("ON")) {
                try {
                    MainFragment.filterGroup.addFilter(new GPUImageSaturationFilter(0.0f));
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            // Each blend block follows one pattern. It reads a Base64 text file named by the
            // block's DefaultFile value plus ".txt", decodes it, scales it, fades it by the
            // block's Opacity value and sets it as the second image of a new blend filter. Within
            // a filter group, the first input is the output of the filters added before it. Screen
            // brightens the result by inverting, multiplying and inverting again.
            if (task.maskConfig.getBlendScreenStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    // ARGB_8888 makes the decoded overlay carry an 8-bit alpha channel as well as
                    // colour.
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // For basePath "t1" and DefaultFile "ov", the path is storagePath + emptyPath
                    // + colorSplashDir + "t1/ov.txt". A null DefaultFile does not throw, because
                    // string concatenation turns it into "null.txt". Malformed Base64 makes decode
                    // throw IllegalArgumentException, which the inner catch absorbs.
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendScreenDefaultFile() + ".txt"), Base64.DEFAULT);
                    // decodeByteArray returns null rather than throwing when the bytes are not an
                    // image format it can read.
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    // Resized to viewWidth by viewHeight, the same size given to the ImageView,
                    // the mask frame and the mask bitmap below.
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    GPUImageScreenBlendFilter newFilter = new GPUImageScreenBlendFilter();
                    // The opacity string must parse as an int. A non-integer opacity throws here,
                    // after the overlay was already decoded and scaled, and the filter is then not
                    // added.
                    newFilter.setBitmap(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendScreenOpacity())));
                    // Unlike blur, pixelation, sepia, sketch and posterize, blend filters are not
                    // stored in any MainFragment field; they are reachable only through
                    // filterGroup.
                    MainFragment.filterGroup.addFilter(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (task.maskConfig.getPixelationStatus().equals("ON")) {
                try {
                    // MainFragment.pixelationFilter is replaced only when this adjustment is ON.
                    // Otherwise it keeps the instance from an earlier run.
                    MainFragment.pixelationFilter = new GPUImagePixelationFilter();
                    // setPixel takes a float, so unlike blur and posterize this value may be a
                    // decimal such as "2.5". A value that fails to parse leaves the newly created
                    // filter in MainFragment.pixelationFilter without adding it to the group.
                    MainFragment.pixelationFilter.setPixel(Float.parseFloat(task.maskConfig.getPixelationValue()));
                    MainFragment.filterGroup.addFilter(MainFragment.pixelationFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (task.maskConfig.getSepiaStatus().equals("ON")) {
                try {
                    // Sepia uses a fixed intensity of 1.0, and only its status is read from the
                    // config. The instance is kept in MainFragment.sepiaFilter.
                    MainFragment.sepiaFilter = new GPUImageSepiaFilter(1.0f);
                    MainFragment.filterGroup.addFilter(MainFragment.sepiaFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (task.maskConfig.getSketchStatus().equals("ON")) {
                try {
                    // The sketch filter keeps its library defaults; nothing besides the status is
                    // read from the config.
                    MainFragment.sketchFilter = new GPUImageSketchFilter();
                    MainFragment.filterGroup.addFilter(MainFragment.sketchFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (task.maskConfig.getPosterizeStatus().equals("ON")) {
                try {
                    // The posterize constructor takes an int count of colour levels, so "10" gives
                    // 10 levels, while "10.0" throws, adds no filter and leaves
                    // MainFragment.posterizeFilter unchanged.
                    MainFragment.posterizeFilter = new GPUImagePosterizeFilter(Integer.parseInt(task.maskConfig.getPosterizeValue()));
                    MainFragment.filterGroup.addFilter(MainFragment.posterizeFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            // Difference keeps the per-channel absolute difference between the chain's output and
            // the overlay. The overlay decoded here replaces the one held in effect.
            if (task.maskConfig.getBlendDifferenceStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendDifferenceDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    GPUImageDifferenceBlendFilter newFilter = new GPUImageDifferenceBlendFilter();
                    newFilter.setBitmap(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendDifferenceOpacity())));
                    MainFragment.filterGroup.addFilter(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            // Color burn darkens the chain's output according to the overlay. The file name and
            // opacity come from the getBlendColorBurn getters.
            if (task.maskConfig.getBlendColorBurnStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendColorBurnDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    GPUImageColorBurnBlendFilter newFilter = new GPUImageColorBurnBlendFilter();
                    newFilter.setBitmap(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendColorBurnOpacity())));
                    MainFragment.filterGroup.addFilter(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            // Color dodge brightens the chain's output according to the overlay, the counterpart
            // of the color burn block above.
            if (task.maskConfig.getBlendDodgeStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendDodgeDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    GPUImageColorDodgeBlendFilter newFilter = new GPUImageColorDodgeBlendFilter();
                    newFilter.setBitmap(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendDodgeOpacity())));
                    MainFragment.filterGroup.addFilter(newFilter);
                } catch (Exception skipped) {
                }

                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            // Darken keeps, for each channel, the darker of the chain's output and the overlay.
            if (task.maskConfig.getBlendDarkenStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendDarkenDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    GPUImageDarkenBlendFilter newFilter = new GPUImageDarkenBlendFilter();
                    newFilter.setBitmap(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendDarkenOpacity())));
                    MainFragment.filterGroup.addFilter(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            // Dissolve mixes the chain's output with the overlay by the filter's mix value, which
            // is left at the library default because no setter is called. Only the opacity from
            // the config changes the overlay itself.
            if (task.maskConfig.getBlendDisolveStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendDisolveDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    GPUImageDissolveBlendFilter newFilter = new GPUImageDissolveBlendFilter();
                    newFilter.setBitmap(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendDisolveOpacity())));
                    MainFragment.filterGroup.addFilter(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            // Exclusion works like difference but with lower contrast. It reads the
            // getBlendExclusion file and opacity.
            if (task.maskConfig.getBlendExclusionStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendExclusionDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    GPUImageExclusionBlendFilter newFilter = new GPUImageExclusionBlendFilter();
                    newFilter.setBitmap(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendExclusionOpacity())));
                    MainFragment.filterGroup.addFilter(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            // Hard light multiplies or screens depending on how bright each overlay pixel is, so
            // the overlay drives the contrast of the result.
            if (task.maskConfig.getBlendHardLightStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendHardLightDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    GPUImageHardLightBlendFilter newFilter = new GPUImageHardLightBlendFilter();
                    newFilter.setBitmap(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendHardLightOpacity())));
                    MainFragment.filterGroup.addFilter(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            // Lighten keeps, for each channel, the lighter of the chain's output and the overlay,
            // the counterpart of the darken block.
            if (task.maskConfig.getBlendLightenStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendLightenDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    GPUImageLightenBlendFilter newFilter = new GPUImageLightenBlendFilter();
                    newFilter.setBitmap(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendLightenOpacity())));
                    MainFragment.filterGroup.addFilter(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            // Add sums the chain's output and the overlay per channel, so bright overlays push the
            // result towards white.
            if (task.maskConfig.getBlendAddStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendAddDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    GPUImageAddBlendFilter newFilter = new GPUImageAddBlendFilter();
                    newFilter.setBitmap(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendAddOpacity())));
                    MainFragment.filterGroup.addFilter(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            // Divide divides the chain's output by the overlay per channel, which brightens
            // wherever the overlay is dark.
            if (task.maskConfig.getBlendDivideStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendDivideDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    GPUImageDivideBlendFilter newFilter = new GPUImageDivideBlendFilter();
                    newFilter.setBitmap(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendDivideOpacity())));
                    MainFragment.filterGroup.addFilter(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            // Multiply multiplies the chain's output by the overlay per channel, so the result is
            // never lighter than either input.
            if (task.maskConfig.getBlendMultiplyStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendMultiplyDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    GPUImageMultiplyBlendFilter newFilter = new GPUImageMultiplyBlendFilter();
                    newFilter.setBitmap(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendMultiplyOpacity())));
                    MainFragment.filterGroup.addFilter(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            // Overlay multiplies or screens depending on the brightness of the chain's output, the
            // mirror of hard light.
            if (task.maskConfig.getBlendOverlayStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendOverlayDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    GPUImageOverlayBlendFilter newFilter = new GPUImageOverlayBlendFilter();
                    newFilter.setBitmap(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendOverlayOpacity())));
                    MainFragment.filterGroup.addFilter(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            // Color takes hue and saturation from the overlay and luminosity from the chain's
            // output.
            if (task.maskConfig.getBlendColorStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendColorDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    GPUImageColorBlendFilter newFilter = new GPUImageColorBlendFilter();
                    newFilter.setBitmap(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendColorOpacity())));
                    MainFragment.filterGroup.addFilter(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            // Hue takes only the hue from the overlay and keeps the saturation and luminosity of
            // the chain's output.
            if (task.maskConfig.getBlendHueStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendHueDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    GPUImageHueBlendFilter newFilter = new GPUImageHueBlendFilter();
                    newFilter.setBitmap(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendHueOpacity())));
                    MainFragment.filterGroup.addFilter(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            // Saturation takes only the saturation from the overlay and keeps the hue and
            // luminosity of the chain's output.
            if (task.maskConfig.getBlendSaturationStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendSaturationDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    GPUImageSaturationBlendFilter newFilter = new GPUImageSaturationBlendFilter();
                    newFilter.setBitmap(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendSaturationOpacity())));
                    MainFragment.filterGroup.addFilter(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            // Luminosity takes brightness from the overlay and keeps the colour of the chain's
            // output, the opposite of the color block.
            if (task.maskConfig.getBlendLuminosityStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendLuminosityDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    GPUImageLuminosityBlendFilter newFilter = new GPUImageLuminosityBlendFilter();
                    newFilter.setBitmap(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendLuminosityOpacity())));
                    MainFragment.filterGroup.addFilter(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            // Linear burn adds both inputs and subtracts one per channel, clamped, so it darkens
            // more strongly than multiply.
            if (task.maskConfig.getBlendLinearBurnStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendLinearBurnDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    GPUImageLinearBurnBlendFilter newFilter = new GPUImageLinearBurnBlendFilter();
                    newFilter.setBitmap(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendLinearBurnOpacity())));
                    MainFragment.filterGroup.addFilter(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            // Soft light is a gentler form of hard light, shifting contrast without reaching pure
            // black or white.
            if (task.maskConfig.getBlendSoftLightStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendSoftLightDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    GPUImageSoftLightBlendFilter newFilter = new GPUImageSoftLightBlendFilter();
                    newFilter.setBitmap(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendSoftLightOpacity())));
                    MainFragment.filterGroup.addFilter(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            // Subtract takes the overlay away from the chain's output per channel. As the last
            // block, it adds the final filter of the chain.
            if (task.maskConfig.getBlendSubtractStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendSubtractDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    GPUImageSubtractBlendFilter newFilter = new GPUImageSubtractBlendFilter();
                    newFilter.setBitmap(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendSubtractOpacity())));
                    MainFragment.filterGroup.addFilter(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }


        try {
            Bitmap shownBitmap;
            // The flag decides what is shown. If it is false, the plain placeholder is displayed
            // and the GPU view's filter is left untouched. If it is true, filterGroup is
            // installed and the view's current output is taken, even when every flagged filter
            // failed to build.
            if (isAnyEffectApplied) {
                // Installing the group makes the GPU view render the placeholder through every
                // filter added above, in block order.
                MainFragment.getGpuImageView().setFilter(MainFragment.filterGroup);
                // capture() returns the GPU view's current rendered output as a bitmap. It can
                // throw InterruptedException, which the catch at the end handles, so nothing is
                // added in that case.
                shownBitmap = Bitmap.createBitmap(MainFragment.getGpuImageView().capture());
            } else {
                // With no effect ON, the ImageView receives the same placeholder object held in
                // ImageStorageUtils and used as the GPU view's input.
                shownBitmap = ImageStorageUtils.placeholderBitmap;
            }

            // Inflated with no parent, so the root's layout attributes from XML are not applied.
            // The view joins the screen only at addView below.
            View theContent = MainFragment.getHostActivity().getLayoutInflater().inflate(R.layout.clg_layout_mask_raw1, null, false);

            //Image view that shows the filtered bitmap
            ImageView theImage = (ImageView) theContent.findViewById(R.id.imgCroppdImage);
            // FrameLayout.LayoutParams take pixel sizes, so the image is fixed at viewWidth by
            // viewHeight pixels, matching the overlays and the mask.
            FrameLayout.LayoutParams curLayoutParams = new FrameLayout.LayoutParams(MainFragment.viewWidth, MainFragment.viewHeight);
            theImage.setLayoutParams(curLayoutParams);
            theImage.setAdjustViewBounds(true);

            //Add Gpu image edited bitmap to imageview that is on mask layout
            MaskableFrameLayout frame = (MaskableFrameLayout) theContent.findViewById(R.id.imgMaskableFrameLayout);
            curLayoutParams = new FrameLayout.LayoutParams(MainFragment.viewWidth, MainFragment.viewHeight);
            frame.setLayoutParams(curLayoutParams);
            frame.setDrawingCacheEnabled(true);
            frame.buildDrawingCache();
            theImage.setImageBitmap(shownBitmap);

            // The two branches always change the listener and the reset button together. A plain
            // page can be dragged and hides reset; a filtered page cannot be dragged and shows
            // reset.
            if (!isAnyEffectApplied) {
                theImage.setOnTouchListener(new DragTouchListener());
                task.mainFragment.resetButton.setVisibility(View.GONE);
            } else {
                theImage.setOnTouchListener(null);
                task.mainFragment.resetButton.setVisibility(View.VISIBLE);
            }

            //Add mask overlay/mask
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // The mask comes from the same folder as the overlays but is named by maskName. Unlike
            // the overlays, only the outer catch covers this read, so a failure here means nothing
            // is added to effectLayout.
            byte[] maskBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.maskName + ".txt"), Base64.DEFAULT);
            // The static ImageStorageUtils.previewBitmap is used to hold the decoded, then scaled,
            // mask.
            ImageStorageUtils.previewBitmap = BitmapFactory.decodeByteArray(maskBytes, 0, maskBytes.length, bitmapOptions);
            ImageStorageUtils.previewBitmap = MainFragment.scaleBitmap(ImageStorageUtils.previewBitmap, MainFragment.viewWidth, MainFragment.viewHeight);
            // Passing the activity's Resources lets the BitmapDrawable take the display density
            // when drawing the mask.
            frame.setMask(new BitmapDrawable(MainFragment.getHostActivity().getResources(), ImageStorageUtils.previewBitmap));
            // Cleared once the drawable exists, so after run() the mask is held by the frame's
            // drawable and not by the static field.
            ImageStorageUtils.previewBitmap = null;
            // run() never removes existing children, so each call appends one more page view to
            // effectLayout.
            MainFragment.effectLayout.addView(theContent);
        } catch (Exception e) {
            // Prints the stack trace and returns. If the failure came before addView, effectLayout
            // is left unchanged.
            e.printStackTrace();
        }
    }
}
