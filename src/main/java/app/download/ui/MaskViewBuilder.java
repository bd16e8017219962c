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
import g.a.a.a.a.Ca;
import g.a.a.a.a.Fa;
import g.a.a.a.a.K;
import g.a.a.a.a.N;
import g.a.a.a.a.S;
import g.a.a.a.a.V;
import g.a.a.a.a.aa;
import g.a.a.a.a.ba;
import g.a.a.a.a.da;
import g.a.a.a.a.ga;
import g.a.a.a.a.ka;
import g.a.a.a.a.la;
import g.a.a.a.a.ma;
import g.a.a.a.a.s;
import g.a.a.a.a.t;
import g.a.a.a.a.ua;
import g.a.a.a.a.va;
import g.a.a.a.a.w;
import g.a.a.a.a.wa;
import g.a.a.a.a.x;
import g.a.a.a.a.xa;
import g.a.a.a.a.z;
import g.a.a.a.a.za;

/**
 * Builds the view for one mask page: it resets the GPU view, chains the effects switched ON in the
 * page's MaskDefinition, renders, then adds the result under its mask to effectLayout. It touches
 * views, so it must run on the UI thread.
 */
public class MaskViewBuilder implements Runnable {

    public final MainFragment.ThemeLoadTask task;

    /**
     * run() writes maskConfig back into this task.
     */
    public MaskViewBuilder(MainFragment.ThemeLoadTask task) {
        this.task = task;
    }

    /**
     * The touch listener set below does not call performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void run() {
        // This resets the GPU view to the placeholder, so rendering starts from it and not from
        // the previous page's result.
        MainFragment.getGpuImageView().setImage(Bitmap.createBitmap(ImageStorageUtils.placeholderBitmap));
        // A new K is made on every run, so filters added for an earlier page are not carried into
        // this one.
        MainFragment.filterGroup = new K();
        // This holds the most recently decoded overlay. Each blend block overwrites it.
        Bitmap effect = null;
        // Only the first theme is read, and pageIndex picks its mask. An out-of-range index
        // throws before any try block, so run() ends with nothing added.
        task.maskConfig = MainFragment.getThemes().get(0).getMasks().get(MainFragment.pageIndex);
        Boolean isAnyEffectApplied = false;
        // An effect switched "ON" counts as applied even when building its filter fails.
        try {
            // The blocks run in the order written, so filters reach filterGroup in this order.
            // Moving a block changes that order.
            if (task.maskConfig.getBlurStatus().equals("ON")) {
                try {
                    // parseInt is used before the float cast, so "12" gives 12.0f but "12.5"
                    // throws and this adjustment is skipped.
                    MainFragment.blurFilter = new N((float) Integer.parseInt(task.maskConfig.getBlurValue()));
                    MainFragment.filterGroup.a(MainFragment.blurFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (task.maskConfig.getGrayscaleStatus().equals("ON")) {
                try {
                    MainFragment.filterGroup.a(new va(0.0f));
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (task.maskConfig.getBlendScreenStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    // ARGB_8888 keeps the alpha channel that applyAlphaFilter works on.
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // The overlay is stored as Base64 text at storage path + emptyPath +
                    // colorSplashDir + basePath + "/" + image name + ".txt". For example, basePath
                    // "t1" and image "b18" end in "t1/b18.txt".
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendScreenDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    // The overlay is scaled to viewWidth × viewHeight, the size the image and mask
                    // frame are given below.
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    wa newFilter = new wa();
                    // Opacity must be an integer string. A value like "0.5" throws here and this
                    // blend is skipped.
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendScreenOpacity())));
                    MainFragment.filterGroup.a(newFilter);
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
                    MainFragment.pixelationFilter = new la();
                    // This value goes through parseFloat, so decimals such as "1.5" are accepted
                    // here, unlike the other adjustments.
                    MainFragment.pixelationFilter.a(Float.parseFloat(task.maskConfig.getPixelationValue()));
                    MainFragment.filterGroup.a(MainFragment.pixelationFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (task.maskConfig.getSepiaStatus().equals("ON")) {
                try {
                    MainFragment.sepiaFilter = new xa(1.0f);
                    MainFragment.filterGroup.a(MainFragment.sepiaFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (task.maskConfig.getSketchStatus().equals("ON")) {
                try {
                    MainFragment.sketchFilter = new za();
                    MainFragment.filterGroup.a(MainFragment.sketchFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (task.maskConfig.getPosterizeStatus().equals("ON")) {
                try {
                    // Integer string only. A decimal skips this adjustment.
                    MainFragment.posterizeFilter = new ma(Integer.parseInt(task.maskConfig.getPosterizeValue()));
                    MainFragment.filterGroup.a(MainFragment.posterizeFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (task.maskConfig.getBlendDifferenceStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendDifferenceDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    t newFilter = new t();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendDifferenceOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (task.maskConfig.getBlendColorBurnStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendColorBurnDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    g.a.a.a.a.n newFilter = new g.a.a.a.a.n();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendColorBurnOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (task.maskConfig.getBlendDodgeStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendDodgeDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    g.a.a.a.a.o newFilter = new g.a.a.a.a.o();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendDodgeOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }

                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (task.maskConfig.getBlendDarkenStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendDarkenDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    s newFilter = new s();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendDarkenOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (task.maskConfig.getBlendDisolveStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendDisolveDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    w newFilter = new w();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendDisolveOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (task.maskConfig.getBlendExclusionStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendExclusionDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    z newFilter = new z();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendExclusionOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (task.maskConfig.getBlendHardLightStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendHardLightDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    S newFilter = new S();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendHardLightOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (task.maskConfig.getBlendLightenStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendLightenDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    aa newFilter = new aa();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendLightenOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (task.maskConfig.getBlendAddStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendAddDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    g.a.a.a.a.d_2 newFilter = new g.a.a.a.a.d_2();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendAddOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (task.maskConfig.getBlendDivideStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendDivideDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    x newFilter = new x();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendDivideOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (task.maskConfig.getBlendMultiplyStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendMultiplyDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    ga newFilter = new ga();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendMultiplyOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (task.maskConfig.getBlendOverlayStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendOverlayDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    ka newFilter = new ka();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendOverlayOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (task.maskConfig.getBlendColorStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendColorDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    g.a.a.a.a.m newFilter = new g.a.a.a.a.m();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendColorOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (task.maskConfig.getBlendHueStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendHueDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    V newFilter = new V();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendHueOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (task.maskConfig.getBlendSaturationStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendSaturationDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    ua newFilter = new ua();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendSaturationOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (task.maskConfig.getBlendLuminosityStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendLuminosityDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    da newFilter = new da();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendLuminosityOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (task.maskConfig.getBlendLinearBurnStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendLinearBurnDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    ba newFilter = new ba();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendLinearBurnOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (task.maskConfig.getBlendSoftLightStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendSoftLightDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    Ca newFilter = new Ca();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendSoftLightOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (task.maskConfig.getBlendSubtractStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] overlayBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.getBlendSubtractDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(overlayBytes, 0, overlayBytes.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    Fa newFilter = new Fa();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(task.maskConfig.getBlendSubtractOpacity())));
                    MainFragment.filterGroup.a(newFilter);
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
                MainFragment.getGpuImageView().setFilter(MainFragment.filterGroup);
                shownBitmap = Bitmap.createBitmap(MainFragment.getGpuImageView().capture());
            } else {
                shownBitmap = ImageStorageUtils.placeholderBitmap;
            }

            // The layout is inflated without a parent, so sizes are set in code below rather than
            // taken from the layout's root parameters.
            View theContent = MainFragment.getHostActivity().getLayoutInflater().inflate(R.layout.clg_layout_mask_raw1, null, false);

            //Image view that shows the filtered bitmap
            ImageView theImage = (ImageView) theContent.findViewById(R.id.imgCroppdImage);
            // Image and frame both take viewWidth × viewHeight to line up with the scaled overlays
            // and mask.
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

            // Dragging is allowed only on the unfiltered image. The reset button is shown only
            // when some effect was flagged.
            if (!isAnyEffectApplied) {
                theImage.setOnTouchListener(new DragTouchListener());
                task.mainFragment.resetButton.setVisibility(View.GONE);
            } else {
                // The listener is cleared because the view was freshly inflated.
                theImage.setOnTouchListener(null);
                task.mainFragment.resetButton.setVisibility(View.VISIBLE);
            }

            //Add mask overlay/mask
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // The mask uses the same Base64 file scheme, named by maskConfig.maskName.
            byte[] maskBytes = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + task.basePath + "/" + task.maskConfig.maskName + ".txt"), Base64.DEFAULT);
            ImageStorageUtils.previewBitmap = BitmapFactory.decodeByteArray(maskBytes, 0, maskBytes.length, bitmapOptions);
            ImageStorageUtils.previewBitmap = MainFragment.scaleBitmap(ImageStorageUtils.previewBitmap, MainFragment.viewWidth, MainFragment.viewHeight);
            frame.setMask(new BitmapDrawable(MainFragment.getHostActivity().getResources(), ImageStorageUtils.previewBitmap));
            // The shared static is cleared once the drawable holds the bitmap, so it does not keep
            // this mask after the run.
            ImageStorageUtils.previewBitmap = null;
            // The view is added last. Any exception above prints a stack trace and adds nothing
            // for this page.
            MainFragment.effectLayout.addView(theContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
