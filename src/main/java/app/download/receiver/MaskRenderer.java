/*
 * Builds the effect chain for one mask and adds a masked preview of the result to the effect
 * layout. The Runnable reads the mask at the static maskIndex from the first theme. It turns each
 * option whose status reads "ON" into a GPUImage filter, some of them fed a Base64-encoded overlay
 * from the task's folder, and collects them in a new static filter group. If any option was ON,
 * the group renders over the shared GPU image view and the output is captured; otherwise the
 * placeholder bitmap is used. That bitmap is shown inside a MaskableFrameLayout masked by an image
 * decoded the same way.
 */
package app.download.receiver;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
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
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/**
 * Carries one MaskApplyTask, and run() both reads it (folderPath, fragment) and writes it
 * (currentMask); the rest of the state it touches lives in static fields of MagicFragment and
 * ImageStorageUtils. Because run() inflates views, toggles the reset button and calls
 * effectLayout.addView, it has to execute on the thread that owns those views, which on Android is
 * the main thread.
 */
public class MaskRenderer implements Runnable {
    /**
     * Supplies the overlay folder and the fragment whose resetButton is toggled; run() also stores
     * the chosen mask in its currentMask field, replacing any earlier value.
     */
    public final MagicFragment.MaskApplyTask task;

    /**
     * Only stores the task; nothing is read, decoded or built until run() is called.
     */
    public MaskRenderer(MagicFragment.MaskApplyTask task) {
        this.task = task;
    }

    /**
     * Works in three stages whose order matters: reset the GPU view's image and the filter group,
     * add one filter per enabled option in a fixed sequence, then render, build the masked view
     * and attach it. Each option sits in two nested try blocks. The outer one swallows failures of
     * the status check itself, so a null status throws from equals and leaves hasFilter unchanged.
     * The inner one swallows failures while building the filter.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void run() {
        // Sets the GPU view's input before any filter is chosen, so that the capture later in
        // run() renders the new group over the placeholder image.
        MagicFragment.getGpuImageView().setImage(Bitmap.createBitmap(ImageStorageUtils.placeholderBitmap));
        // A fresh GPUImageFilterGroup per run means objects built for a previously shown mask are not passed along
        // with this one.
        MagicFragment.filterGroup = new GPUImageFilterGroup();
        // Sits outside every try block. An empty theme list or a maskIndex out of range throws
        // straight out of run(), and nothing after this line happens.
        this.task.currentMask = MagicFragment.getThemes().get(0).getMasks().get(MagicFragment.maskIndex);
        // This flag alone chooses between the GPU capture and the raw placeholder. It also chooses
        // between a touch-free preview with the reset button shown and a draggable one with the
        // button hidden.
        boolean hasFilter = false;
        // An enabled option counts as applied even when building its filter fails.
        try {
            // The comparison is exact and case-sensitive, so a status of "on" or " ON" leaves the
            // blur off.
            if (this.task.currentMask.getBlurStatus().equals("ON")) {
                try {
                    // The value is parsed as an integer and then widened, so "50" gives 50.0f but
                    // "50.5" throws and no GPUImageGaussianBlurFilter is built. The pixelation value uses Float.parseFloat
                    // instead and accepts "0.5".
                    float level = Integer.parseInt(this.task.currentMask.getBlurValue());
                    GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter(level);
                    // These static fields (blurFilter, pixelationFilter, sepiaFilter, sketchFilter,
                    // posterizeFilter) are assigned only when their option is ON. When an option is
                    // off, the field keeps whatever an earlier run stored.
                    MagicFragment.blurFilter = blurFilter;
                    MagicFragment.filterGroup.addFilter(blurFilter);
                } catch (Exception e) {
                }
                hasFilter = true;
            }
        } catch (Exception e) {
        }
        try {
            // No value is read for grayscale; the status alone decides.
            if (this.task.currentMask.getGrayscaleStatus().equals("ON")) {
                try {
                    // A saturation of 0.0 removes all colour. Unlike blur, pixelation, sepia,
                    // sketch and posterize, this filter is not kept in a MagicFragment field, so
                    // only filterGroup holds it.
                    GPUImageSaturationFilter grayscaleFilter = new GPUImageSaturationFilter(0.0f);
                    MagicFragment.filterGroup.addFilter(grayscaleFilter);
                } catch (Exception e) {
                }
                hasFilter = true;
            }
        } catch (Exception e) {
        }
        // Blocks run in a fixed sequence, so filterGroup always receives the objects in this order,
        // whichever options are ON.
        try {
            // First of the overlay blends. Each such block decodes the Base64 text named by the
            // mask's DefaultFile value into an ARGB_8888 bitmap, fits it to the screen size,
            // applies the mask's opacity and hands the result to a two-input blend filter. Any
            // failure along the way, such as an unreadable file or an unparseable opacity, drops
            // that blend only.
            if (this.task.currentMask.getBlendScreenStatus().equals("ON")) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // ARGB_8888 keeps 8 bits per channel in the decoded overlay, alpha included.
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // Overlay files are Base64 text, not image files. With storage root R,
                    // folderPath "f1" and image name "ov2", the path ends in R + emptyPath +
                    // colorSplashDir + "f1/ov2.txt". Malformed Base64 text throws
                    // IllegalArgumentException, which drops this overlay.
                    byte[] overlayBytes = Base64.decode(MagicFragment.readTemplate(MagicFragment.getStorageRoot() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + this.task.folderPath + "/" + this.task.currentMask.getBlendScreenDefaultFile() + ".txt"), Base64.DEFAULT);
                    // decodeByteArray returns null when the bytes are not a decodable image; the
                    // result goes to scaleBitmap unchecked, with the target size
                    // MagicFragment.screenWidth by screenHeight.
                    Bitmap bitmap = MagicFragment.scaleBitmap(BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, options), MagicFragment.screenWidth, MagicFragment.screenHeight);
                    // Inside the group, the output of the filters added before it becomes this
                    // blend's first input, and the overlay bitmap set next is its second.
                    GPUImageTwoInputFilter overlayFilter = new GPUImageScreenBlendFilter();
                    // The opacity string must be a plain integer: "80" gives 80, while "80%" or
                    // "80.0" throws, and the already decoded overlay is discarded with no filter
                    // added.
                    overlayFilter.setBitmap(MagicFragment.applyMaskAlpha(bitmap, Integer.parseInt(this.task.currentMask.getBlendScreenOpacity())));
                    MagicFragment.filterGroup.addFilter(overlayFilter);
                } catch (Exception e) {
                }
                hasFilter = true;
            }
        } catch (Exception e) {
        }
        try {
            // Pixelation comes after the screen blend in the chain, so a screen overlay is
            // pixelated along with the photo.
            if (this.task.currentMask.getPixelationStatus().equals("ON")) {
                try {
                    // The new filter is stored in MagicFragment.pixelationFilter before its pixel
                    // value is set. If the parse below then fails, the field holds this
                    // unconfigured filter even though it never joins the group.
                    MagicFragment.pixelationFilter = new GPUImagePixelationFilter();
                    // Float.parseFloat also accepts forms like "1e-1" and "NaN", so any such value
                    // reaches GPUImagePixelationFilter without a range check here.
                    MagicFragment.pixelationFilter.setPixel(Float.parseFloat(this.task.currentMask.getPixelationValue()));
                    MagicFragment.filterGroup.addFilter(MagicFragment.pixelationFilter);
                } catch (Exception e) {
                }
                hasFilter = true;
            }
        } catch (Exception e) {
        }
        try {
            if (this.task.currentMask.getSepiaStatus().equals("ON")) {
                try {
                    // 1.0f is passed as the sepia intensity; no value is read from the mask.
                    MagicFragment.sepiaFilter = new GPUImageSepiaFilter(1.0f);
                    MagicFragment.filterGroup.addFilter(MagicFragment.sepiaFilter);
                } catch (Exception e) {
                }
                hasFilter = true;
            }
        } catch (Exception e) {
        }
        try {
            if (this.task.currentMask.getSketchStatus().equals("ON")) {
                try {
                    // Built with the library defaults; the mask contributes only its ON status.
                    MagicFragment.sketchFilter = new GPUImageSketchFilter();
                    MagicFragment.filterGroup.addFilter(MagicFragment.sketchFilter);
                } catch (Exception e) {
                }
                hasFilter = true;
            }
        } catch (Exception e) {
        }
        try {
            // Posterize follows sketch in the chain, so sketch output is what gets posterized when
            // both are ON.
            if (this.task.currentMask.getPosterizeStatus().equals("ON")) {
                try {
                    // Integer.parseInt here rejects decimal strings, unlike the float parse used
                    // for the pixelation value.
                    MagicFragment.posterizeFilter = new GPUImagePosterizeFilter(Integer.parseInt(this.task.currentMask.getPosterizeValue()));
                    MagicFragment.filterGroup.addFilter(MagicFragment.posterizeFilter);
                } catch (Exception e) {
                }
                hasFilter = true;
            }
        } catch (Exception e) {
        }
        try {
            // From here to the end, every blend block repeats the steps described at the screen
            // blend. Only the getter trio (Status, DefaultFile, Opacity) and the filter class
            // change, and each blend receives the output of everything added before it.
            if (this.task.currentMask.getBlendDifferenceStatus().equals("ON")) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // All overlays and the mask share one folder, storage root plus emptyPath plus
                    // colorSplashDir plus folderPath, so two options naming the same DefaultFile
                    // decode the same text twice.
                    byte[] overlayBytes = Base64.decode(MagicFragment.readTemplate(MagicFragment.getStorageRoot() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + this.task.folderPath + "/" + this.task.currentMask.getBlendDifferenceDefaultFile() + ".txt"), Base64.DEFAULT);
                    Bitmap bitmap = MagicFragment.scaleBitmap(BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, options), MagicFragment.screenWidth, MagicFragment.screenHeight);
                    GPUImageTwoInputFilter overlayFilter = new GPUImageDifferenceBlendFilter();
                    overlayFilter.setBitmap(MagicFragment.applyMaskAlpha(bitmap, Integer.parseInt(this.task.currentMask.getBlendDifferenceOpacity())));
                    MagicFragment.filterGroup.addFilter(overlayFilter);
                } catch (Exception e) {
                }
                hasFilter = true;
            }
        } catch (Exception e) {
        }
        try {
            if (this.task.currentMask.getBlendColorBurnStatus().equals("ON")) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MagicFragment.readTemplate(MagicFragment.getStorageRoot() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + this.task.folderPath + "/" + this.task.currentMask.getBlendColorBurnDefaultFile() + ".txt"), Base64.DEFAULT);
                    Bitmap bitmap = MagicFragment.scaleBitmap(BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, options), MagicFragment.screenWidth, MagicFragment.screenHeight);
                    GPUImageTwoInputFilter overlayFilter = new GPUImageColorBurnBlendFilter();
                    overlayFilter.setBitmap(MagicFragment.applyMaskAlpha(bitmap, Integer.parseInt(this.task.currentMask.getBlendColorBurnOpacity())));
                    MagicFragment.filterGroup.addFilter(overlayFilter);
                } catch (Exception e) {
                }
                hasFilter = true;
            }
        } catch (Exception e) {
        }
        try {
            if (this.task.currentMask.getBlendDodgeStatus().equals("ON")) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MagicFragment.readTemplate(MagicFragment.getStorageRoot() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + this.task.folderPath + "/" + this.task.currentMask.getBlendDodgeDefaultFile() + ".txt"), Base64.DEFAULT);
                    Bitmap bitmap = MagicFragment.scaleBitmap(BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, options), MagicFragment.screenWidth, MagicFragment.screenHeight);
                    GPUImageTwoInputFilter overlayFilter = new GPUImageColorDodgeBlendFilter();
                    overlayFilter.setBitmap(MagicFragment.applyMaskAlpha(bitmap, Integer.parseInt(this.task.currentMask.getBlendDodgeOpacity())));
                    MagicFragment.filterGroup.addFilter(overlayFilter);
                } catch (Exception e) {
                }
                hasFilter = true;
            }
        } catch (Exception e) {
        }
        try {
            if (this.task.currentMask.getBlendDarkenStatus().equals("ON")) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MagicFragment.readTemplate(MagicFragment.getStorageRoot() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + this.task.folderPath + "/" + this.task.currentMask.getBlendDarkenDefaultFile() + ".txt"), Base64.DEFAULT);
                    Bitmap bitmap = MagicFragment.scaleBitmap(BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, options), MagicFragment.screenWidth, MagicFragment.screenHeight);
                    GPUImageTwoInputFilter overlayFilter = new GPUImageDarkenBlendFilter();
                    overlayFilter.setBitmap(MagicFragment.applyMaskAlpha(bitmap, Integer.parseInt(this.task.currentMask.getBlendDarkenOpacity())));
                    MagicFragment.filterGroup.addFilter(overlayFilter);
                } catch (Exception e) {
                }
                hasFilter = true;
            }
        } catch (Exception e) {
        }
        try {
            if (this.task.currentMask.getBlendDisolveStatus().equals("ON")) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MagicFragment.readTemplate(MagicFragment.getStorageRoot() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + this.task.folderPath + "/" + this.task.currentMask.getBlendDisolveDefaultFile() + ".txt"), Base64.DEFAULT);
                    Bitmap bitmap = MagicFragment.scaleBitmap(BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, options), MagicFragment.screenWidth, MagicFragment.screenHeight);
                    // The filter's mix setting is left at its library default; only the overlay's
                    // opacity comes from the mask.
                    GPUImageTwoInputFilter overlayFilter = new GPUImageDissolveBlendFilter();
                    overlayFilter.setBitmap(MagicFragment.applyMaskAlpha(bitmap, Integer.parseInt(this.task.currentMask.getBlendDisolveOpacity())));
                    MagicFragment.filterGroup.addFilter(overlayFilter);
                } catch (Exception e) {
                }
                hasFilter = true;
            }
        } catch (Exception e) {
        }
        try {
            if (this.task.currentMask.getBlendExclusionStatus().equals("ON")) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MagicFragment.readTemplate(MagicFragment.getStorageRoot() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + this.task.folderPath + "/" + this.task.currentMask.getBlendExclusionDefaultFile() + ".txt"), Base64.DEFAULT);
                    Bitmap bitmap = MagicFragment.scaleBitmap(BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, options), MagicFragment.screenWidth, MagicFragment.screenHeight);
                    GPUImageTwoInputFilter overlayFilter = new GPUImageExclusionBlendFilter();
                    overlayFilter.setBitmap(MagicFragment.applyMaskAlpha(bitmap, Integer.parseInt(this.task.currentMask.getBlendExclusionOpacity())));
                    MagicFragment.filterGroup.addFilter(overlayFilter);
                } catch (Exception e) {
                }
                hasFilter = true;
            }
        } catch (Exception e) {
        }
        try {
            if (this.task.currentMask.getBlendHardLightStatus().equals("ON")) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MagicFragment.readTemplate(MagicFragment.getStorageRoot() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + this.task.folderPath + "/" + this.task.currentMask.getBlendHardLightDefaultFile() + ".txt"), Base64.DEFAULT);
                    Bitmap bitmap = MagicFragment.scaleBitmap(BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, options), MagicFragment.screenWidth, MagicFragment.screenHeight);
                    GPUImageTwoInputFilter overlayFilter = new GPUImageHardLightBlendFilter();
                    overlayFilter.setBitmap(MagicFragment.applyMaskAlpha(bitmap, Integer.parseInt(this.task.currentMask.getBlendHardLightOpacity())));
                    MagicFragment.filterGroup.addFilter(overlayFilter);
                } catch (Exception e) {
                }
                hasFilter = true;
            }
        } catch (Exception e) {
        }
        try {
            if (this.task.currentMask.getBlendLightenStatus().equals("ON")) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MagicFragment.readTemplate(MagicFragment.getStorageRoot() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + this.task.folderPath + "/" + this.task.currentMask.getBlendLightenDefaultFile() + ".txt"), Base64.DEFAULT);
                    // If the bytes are not an image, picture is null and the getWidth() call below
                    // throws, dropping the lighten blend.
                    Bitmap picture = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, options);
                    // Only the lighten overlay is reoriented before scaling. A 180° rotation
                    // followed by a horizontal mirror amounts to a vertical flip, so a pixel at
                    // (x, y) in a W×H source ends at (x, H−1−y).
                    Matrix rotationMatrix = new Matrix();
                    rotationMatrix.setRotate(180.0f);
                    // The true flag asks createBitmap to filter while transforming; a pure 180°
                    // turn maps pixels one to one, so the size stays W×H.
                    picture = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), rotationMatrix, true);
                    Matrix matrixflipper = new Matrix();
                    matrixflipper.preScale(-1.0f, 1.0f);
                    // The mirror is applied to the already rotated bitmap. Only after both
                    // transforms is the result fitted to the screen size, so scaleBitmap sees the
                    // flipped image.
                    picture = MagicFragment.scaleBitmap(Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrixflipper, true), MagicFragment.screenWidth, MagicFragment.screenHeight);
                    GPUImageTwoInputFilter overlayFilter = new GPUImageLightenBlendFilter();
                    overlayFilter.setBitmap(MagicFragment.applyMaskAlpha(picture, Integer.parseInt(this.task.currentMask.getBlendLightenOpacity())));
                    MagicFragment.filterGroup.addFilter(overlayFilter);
                } catch (Exception e) {
                }
                hasFilter = true;
            }
        } catch (Exception e) {
        }
        try {
            if (this.task.currentMask.getBlendAddStatus().equals("ON")) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MagicFragment.readTemplate(MagicFragment.getStorageRoot() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + this.task.folderPath + "/" + this.task.currentMask.getBlendAddDefaultFile() + ".txt"), Base64.DEFAULT);
                    Bitmap bitmap = MagicFragment.scaleBitmap(BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, options), MagicFragment.screenWidth, MagicFragment.screenHeight);
                    GPUImageTwoInputFilter overlayFilter = new GPUImageAddBlendFilter();
                    overlayFilter.setBitmap(MagicFragment.applyMaskAlpha(bitmap, Integer.parseInt(this.task.currentMask.getBlendAddOpacity())));
                    MagicFragment.filterGroup.addFilter(overlayFilter);
                } catch (Exception e) {
                }
                hasFilter = true;
            }
        } catch (Exception e) {
        }
        try {
            if (this.task.currentMask.getBlendDivideStatus().equals("ON")) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MagicFragment.readTemplate(MagicFragment.getStorageRoot() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + this.task.folderPath + "/" + this.task.currentMask.getBlendDivideDefaultFile() + ".txt"), Base64.DEFAULT);
                    Bitmap bitmap = MagicFragment.scaleBitmap(BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, options), MagicFragment.screenWidth, MagicFragment.screenHeight);
                    GPUImageTwoInputFilter overlayFilter = new GPUImageDivideBlendFilter();
                    overlayFilter.setBitmap(MagicFragment.applyMaskAlpha(bitmap, Integer.parseInt(this.task.currentMask.getBlendDivideOpacity())));
                    MagicFragment.filterGroup.addFilter(overlayFilter);
                } catch (Exception e) {
                }
                hasFilter = true;
            }
        } catch (Exception e) {
        }
        try {
            if (this.task.currentMask.getBlendMultiplyStatus().equals("ON")) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MagicFragment.readTemplate(MagicFragment.getStorageRoot() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + this.task.folderPath + "/" + this.task.currentMask.getBlendMultiplyDefaultFile() + ".txt"), Base64.DEFAULT);
                    Bitmap bitmap = MagicFragment.scaleBitmap(BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, options), MagicFragment.screenWidth, MagicFragment.screenHeight);
                    GPUImageTwoInputFilter overlayFilter = new GPUImageMultiplyBlendFilter();
                    overlayFilter.setBitmap(MagicFragment.applyMaskAlpha(bitmap, Integer.parseInt(this.task.currentMask.getBlendMultiplyOpacity())));
                    MagicFragment.filterGroup.addFilter(overlayFilter);
                } catch (Exception e) {
                }
                hasFilter = true;
            }
        } catch (Exception e) {
        }
        try {
            if (this.task.currentMask.getBlendOverlayStatus().equals("ON")) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MagicFragment.readTemplate(MagicFragment.getStorageRoot() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + this.task.folderPath + "/" + this.task.currentMask.getBlendOverlayDefaultFile() + ".txt"), Base64.DEFAULT);
                    Bitmap bitmap = MagicFragment.scaleBitmap(BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, options), MagicFragment.screenWidth, MagicFragment.screenHeight);
                    GPUImageTwoInputFilter overlayFilter = new GPUImageOverlayBlendFilter();
                    overlayFilter.setBitmap(MagicFragment.applyMaskAlpha(bitmap, Integer.parseInt(this.task.currentMask.getBlendOverlayOpacity())));
                    MagicFragment.filterGroup.addFilter(overlayFilter);
                } catch (Exception e) {
                }
                hasFilter = true;
            }
        } catch (Exception e) {
        }
        try {
            // Color, hue, saturation and luminosity blends follow one another here, each taking
            // the previous one's output as its first input.
            if (this.task.currentMask.getBlendColorStatus().equals("ON")) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MagicFragment.readTemplate(MagicFragment.getStorageRoot() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + this.task.folderPath + "/" + this.task.currentMask.getBlendColorDefaultFile() + ".txt"), Base64.DEFAULT);
                    Bitmap bitmap = MagicFragment.scaleBitmap(BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, options), MagicFragment.screenWidth, MagicFragment.screenHeight);
                    GPUImageTwoInputFilter overlayFilter = new GPUImageColorBlendFilter();
                    overlayFilter.setBitmap(MagicFragment.applyMaskAlpha(bitmap, Integer.parseInt(this.task.currentMask.getBlendColorOpacity())));
                    MagicFragment.filterGroup.addFilter(overlayFilter);
                } catch (Exception e) {
                }
                hasFilter = true;
            }
        } catch (Exception e) {
        }
        try {
            if (this.task.currentMask.getBlendHueStatus().equals("ON")) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MagicFragment.readTemplate(MagicFragment.getStorageRoot() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + this.task.folderPath + "/" + this.task.currentMask.getBlendHueDefaultFile() + ".txt"), Base64.DEFAULT);
                    Bitmap bitmap = MagicFragment.scaleBitmap(BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, options), MagicFragment.screenWidth, MagicFragment.screenHeight);
                    GPUImageTwoInputFilter overlayFilter = new GPUImageHueBlendFilter();
                    overlayFilter.setBitmap(MagicFragment.applyMaskAlpha(bitmap, Integer.parseInt(this.task.currentMask.getBlendHueOpacity())));
                    MagicFragment.filterGroup.addFilter(overlayFilter);
                } catch (Exception e) {
                }
                hasFilter = true;
            }
        } catch (Exception e) {
        }
        try {
            if (this.task.currentMask.getBlendSaturationStatus().equals("ON")) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MagicFragment.readTemplate(MagicFragment.getStorageRoot() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + this.task.folderPath + "/" + this.task.currentMask.getBlendSaturationDefaultFile() + ".txt"), Base64.DEFAULT);
                    Bitmap bitmap = MagicFragment.scaleBitmap(BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, options), MagicFragment.screenWidth, MagicFragment.screenHeight);
                    GPUImageTwoInputFilter overlayFilter = new GPUImageSaturationBlendFilter();
                    overlayFilter.setBitmap(MagicFragment.applyMaskAlpha(bitmap, Integer.parseInt(this.task.currentMask.getBlendSaturationOpacity())));
                    MagicFragment.filterGroup.addFilter(overlayFilter);
                } catch (Exception e) {
                }
                hasFilter = true;
            }
        } catch (Exception e) {
        }
        try {
            if (this.task.currentMask.getBlendLuminosityStatus().equals("ON")) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MagicFragment.readTemplate(MagicFragment.getStorageRoot() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + this.task.folderPath + "/" + this.task.currentMask.getBlendLuminosityDefaultFile() + ".txt"), Base64.DEFAULT);
                    Bitmap bitmap = MagicFragment.scaleBitmap(BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, options), MagicFragment.screenWidth, MagicFragment.screenHeight);
                    GPUImageTwoInputFilter overlayFilter = new GPUImageLuminosityBlendFilter();
                    overlayFilter.setBitmap(MagicFragment.applyMaskAlpha(bitmap, Integer.parseInt(this.task.currentMask.getBlendLuminosityOpacity())));
                    MagicFragment.filterGroup.addFilter(overlayFilter);
                } catch (Exception e) {
                }
                hasFilter = true;
            }
        } catch (Exception e) {
        }
        try {
            if (this.task.currentMask.getBlendLinearBurnStatus().equals("ON")) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MagicFragment.readTemplate(MagicFragment.getStorageRoot() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + this.task.folderPath + "/" + this.task.currentMask.getBlendLinearBurnDefaultFile() + ".txt"), Base64.DEFAULT);
                    Bitmap bitmap = MagicFragment.scaleBitmap(BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, options), MagicFragment.screenWidth, MagicFragment.screenHeight);
                    GPUImageTwoInputFilter overlayFilter = new GPUImageLinearBurnBlendFilter();
                    overlayFilter.setBitmap(MagicFragment.applyMaskAlpha(bitmap, Integer.parseInt(this.task.currentMask.getBlendLinearBurnOpacity())));
                    MagicFragment.filterGroup.addFilter(overlayFilter);
                } catch (Exception e) {
                }
                hasFilter = true;
            }
        } catch (Exception e) {
        }
        try {
            // Soft light and subtract are the last two filters in the chain, so they act on the
            // result of every filter added before them.
            if (this.task.currentMask.getBlendSoftLightStatus().equals("ON")) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MagicFragment.readTemplate(MagicFragment.getStorageRoot() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + this.task.folderPath + "/" + this.task.currentMask.getBlendSoftLightDefaultFile() + ".txt"), Base64.DEFAULT);
                    // Unlike the other overlays, this one and the subtract overlay are stretched to
                    // exactly screenWidth × screenHeight with filter=false, so no bilinear
                    // smoothing happens. A 500×800 source on a 1080×1920 screen is stretched 2.16×
                    // horizontally and 2.4× vertically, so its aspect ratio is not kept.
                    Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, options), MagicFragment.screenWidth, MagicFragment.screenHeight, false);
                    GPUImageTwoInputFilter overlayFilter = new GPUImageSoftLightBlendFilter();
                    overlayFilter.setBitmap(MagicFragment.applyMaskAlpha(bitmap, Integer.parseInt(this.task.currentMask.getBlendSoftLightOpacity())));
                    MagicFragment.filterGroup.addFilter(overlayFilter);
                } catch (Exception e) {
                }
                hasFilter = true;
            }
        } catch (Exception e) {
        }
        try {
            if (this.task.currentMask.getBlendSubtractStatus().equals("ON")) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MagicFragment.readTemplate(MagicFragment.getStorageRoot() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + this.task.folderPath + "/" + this.task.currentMask.getBlendSubtractDefaultFile() + ".txt"), Base64.DEFAULT);
                    // Same unsmoothed stretch to the exact screen size as the soft-light overlay,
                    // so the bitmap is exactly screenWidth by screenHeight whatever the source's
                    // aspect ratio.
                    Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, options), MagicFragment.screenWidth, MagicFragment.screenHeight, false);
                    GPUImageTwoInputFilter overlayFilter = new GPUImageSubtractBlendFilter();
                    overlayFilter.setBitmap(MagicFragment.applyMaskAlpha(bitmap, Integer.parseInt(this.task.currentMask.getBlendSubtractOpacity())));
                    MagicFragment.filterGroup.addFilter(overlayFilter);
                } catch (Exception e) {
                }
                hasFilter = true;
            }
        } catch (Exception e) {
        }
        // All filters are in place by now. This try covers rendering and view building, and a
        // failure at any call skips everything after it, including effectLayout.addView.
        try {
            Bitmap sourceBitmap;
            if (hasFilter) {
                // The group has to be set before capture(), or the captured bitmap would not
                // include this mask's filters.
                MagicFragment.getGpuImageView().setFilter(MagicFragment.filterGroup);
                // capture() renders the GPU view's current output into a bitmap, which is then
                // passed through Bitmap.createBitmap before use.
                sourceBitmap = Bitmap.createBitmap(MagicFragment.getGpuImageView().capture());
            } else {
                // With no option ON, the GPU view is not used at all. sourceBitmap refers to the
                // static placeholder object itself, so the calls below that take sourceBitmap act
                // on that shared bitmap.
                sourceBitmap = ImageStorageUtils.placeholderBitmap;
            }
            // Inflated with a null parent and attachToRoot false, so the root comes back
            // unattached and without layout params from the XML; the two inner views are sized
            // explicitly below.
            View view = MagicFragment.getHostActivity().getLayoutInflater().inflate(R.layout.clg_layout_mask_raw, null, false);
            ImageView maskScreen = (ImageView) view.findViewById(R.id.imgCroppdImage);
            // The image and the mask frame both get exactly screenWidth × screenHeight, the size
            // the overlays and the mask bitmap are scaled to, so mask pixels line up with image
            // pixels.
            maskScreen.setLayoutParams(new FrameLayout.LayoutParams(MagicFragment.screenWidth, MagicFragment.screenHeight));
            maskScreen.setAdjustViewBounds(true);
            MaskableFrameLayout mask = (MaskableFrameLayout) view.findViewById(R.id.imgMaskableFrameLayout);
            mask.setLayoutParams(new FrameLayout.LayoutParams(MagicFragment.screenWidth, MagicFragment.screenHeight));
            // The drawing cache is enabled and built here, before the image and the mask are set
            // on these views.
            mask.setDrawingCacheEnabled(true);
            mask.buildDrawingCache();
            ImageStorageUtils.fastBlur(sourceBitmap, 1.0f, 3);
            maskScreen.setImageBitmap(sourceBitmap);
            // A filtered preview cannot be dragged and shows the reset button, while the plain
            // placeholder gets a DragTouchListener and the button is hidden. The button belongs to
            // the task's fragment, not to the inflated view.
            if (hasFilter) {
                maskScreen.setOnTouchListener(null);
                this.task.fragment.resetButton.setVisibility(View.VISIBLE);
            } else {
                maskScreen.setOnTouchListener(new DragTouchListener());
                this.task.fragment.resetButton.setVisibility(View.GONE);
            }
            BitmapFactory.Options maskOptions = new BitmapFactory.Options();
            maskOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // The mask image comes from the same folder as the overlays and is named by the mask's
            // maskName field. A missing or malformed file throws here, so the view is never added
            // to effectLayout.
            byte[] decodedMask = Base64.decode(MagicFragment.readTemplate(MagicFragment.getStorageRoot() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + this.task.folderPath + "/" + this.task.currentMask.maskName + ".txt"), Base64.DEFAULT);
            // The static previewBitmap serves only as a scratch slot across these lines and is
            // cleared right after the mask is set.
            ImageStorageUtils.previewBitmap = BitmapFactory.decodeByteArray(decodedMask, 0, decodedMask.length, maskOptions);
            // Stretched without smoothing to the screen size so that the mask covers the same area
            // as maskScreen; a null from decodeByteArray makes this call throw.
            ImageStorageUtils.previewBitmap = Bitmap.createScaledBitmap(ImageStorageUtils.previewBitmap, MagicFragment.screenWidth, MagicFragment.screenHeight, false);
            mask.setMask(new BitmapDrawable(MagicFragment.getHostActivity().getResources(), ImageStorageUtils.previewBitmap));
            // Clearing the static field leaves the mask intact, because the BitmapDrawable passed
            // to setMask keeps its own reference to the bitmap.
            ImageStorageUtils.previewBitmap = null;
            // Each run appends a new view, and nothing in run() removes views that earlier runs
            // added.
            MagicFragment.effectLayout.addView(view);
        } catch (Exception e) {
            // Only the stack trace is printed. By this point the GPU view may already hold the new
            // filter group, and the reset button keeps its previous visibility if the failure came
            // before it was set.
            e.printStackTrace();
        }
    }
}
