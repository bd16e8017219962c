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

import app.model.MaskDefinition;
import app.model.ThemeDefinition;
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

    public final MainFragment.ThemeLoadTask item;

    /**
     * run() writes maskConfig back into this task.
     */
    public MaskViewBuilder(MainFragment.ThemeLoadTask source) {
        this.item = source;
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
        // Only the first theme group is read, and pageIndex picks its item. An out-of-range index
        // or a non-MaskDefinition item throws before any try block, so run() ends with nothing
        // added.
        item.maskConfig = (MaskDefinition) ((ThemeDefinition) MainFragment.getThemes().get(0)).getMasks().get(MainFragment.pageIndex);
        Boolean isAnyEffectApplied = false;
        // An effect switched "ON" counts as applied even when building its filter fails.
        try {
            // The blocks run in the order written, so filters reach filterGroup in this order.
            // Moving a block changes that order.
            if (item.maskConfig.getBlurStatus().equals("ON")) {
                try {
                    // parseInt is used before the float cast, so "12" gives 12.0f but "12.5"
                    // throws and this adjustment is skipped.
                    MainFragment.blurFilter = new N((float) Integer.parseInt(item.maskConfig.getBlurValue()));
                    MainFragment.filterGroup.a(MainFragment.blurFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored) {
        }
        try {
            if (item.maskConfig.getGrayscaleStatus().equals("ON")) {
                try {
                    MainFragment.filterGroup.a(new va(0.0f));
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored1) {
        }
        try {
            if (item.maskConfig.getBlendScreenStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    // ARGB_8888 keeps the alpha channel that applyAlphaFilter works on.
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // The overlay is stored as Base64 text at storage path + emptyPath +
                    // colorSplashDir + basePath + "/" + image name + ".txt". For example, basePath
                    // "t1" and image "b18" end in "t1/b18.txt".
                    byte[] t = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + item.basePath + "/" + item.maskConfig.getBlendScreenDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(t, 0, t.length, bitmapOptions);
                    // The overlay is scaled to viewWidth × viewHeight, the size the image and mask
                    // frame are given below.
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    wa newFilter = new wa();
                    // Opacity must be an integer string. A value like "0.5" throws here and this
                    // blend is skipped.
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(item.maskConfig.getBlendScreenOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored2) {
        }
        try {
            if (item.maskConfig.getPixelationStatus().equals("ON")) {
                try {
                    // MainFragment.pixelationFilter is replaced only when this adjustment is ON.
                    // Otherwise it keeps the instance from an earlier run.
                    MainFragment.pixelationFilter = new la();
                    // This value goes through parseFloat, so decimals such as "1.5" are accepted
                    // here, unlike the other adjustments.
                    MainFragment.pixelationFilter.a(Float.parseFloat(item.maskConfig.getPixelationValue()));
                    MainFragment.filterGroup.a(MainFragment.pixelationFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored3) {
        }
        try {
            if (item.maskConfig.getSepiaStatus().equals("ON")) {
                try {
                    MainFragment.sepiaFilter = new xa(1.0f);
                    MainFragment.filterGroup.a(MainFragment.sepiaFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored4) {
        }
        try {
            if (item.maskConfig.getSketchStatus().equals("ON")) {
                try {
                    MainFragment.sketchFilter = new za();
                    MainFragment.filterGroup.a(MainFragment.sketchFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored5) {
        }
        try {
            if (item.maskConfig.getPosterizeStatus().equals("ON")) {
                try {
                    // Integer string only. A decimal skips this adjustment.
                    MainFragment.posterizeFilter = new ma(Integer.parseInt(item.maskConfig.getPosterizeValue()));
                    MainFragment.filterGroup.a(MainFragment.posterizeFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored6) {
        }
        try {
            if (item.maskConfig.getBlendDifferenceStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] t = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + item.basePath + "/" + item.maskConfig.getBlendDifferenceDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(t, 0, t.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    t newFilter = new t();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(item.maskConfig.getBlendDifferenceOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored7) {
        }
        try {
            if (item.maskConfig.getBlendColorBurnStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] t = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + item.basePath + "/" + item.maskConfig.getBlendColorBurnDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(t, 0, t.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    g.a.a.a.a.n newFilter = new g.a.a.a.a.n();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(item.maskConfig.getBlendColorBurnOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored8) {
        }
        try {
            if (item.maskConfig.getBlendDodgeStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] t = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + item.basePath + "/" + item.maskConfig.getBlendDodgeDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(t, 0, t.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    g.a.a.a.a.o newFilter = new g.a.a.a.a.o();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(item.maskConfig.getBlendDodgeOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }

                isAnyEffectApplied = true;
            }
        } catch (Exception ignored9) {
        }
        try {
            if (item.maskConfig.getBlendDarkenStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] t = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + item.basePath + "/" + item.maskConfig.getBlendDarkenDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(t, 0, t.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    s newFilter = new s();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(item.maskConfig.getBlendDarkenOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored10) {
        }
        try {
            if (item.maskConfig.getBlendDisolveStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] t = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + item.basePath + "/" + item.maskConfig.getBlendDisolveDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(t, 0, t.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    w newFilter = new w();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(item.maskConfig.getBlendDisolveOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored11) {
        }
        try {
            if (item.maskConfig.getBlendExclusionStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] t = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + item.basePath + "/" + item.maskConfig.getBlendExclusionDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(t, 0, t.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    z newFilter = new z();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(item.maskConfig.getBlendExclusionOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored12) {
        }
        try {
            if (item.maskConfig.getBlendHardLightStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] t = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + item.basePath + "/" + item.maskConfig.getBlendHardLightDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(t, 0, t.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    S newFilter = new S();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(item.maskConfig.getBlendHardLightOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored13) {
        }
        try {
            if (item.maskConfig.getBlendLightenStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] t = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + item.basePath + "/" + item.maskConfig.getBlendLightenDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(t, 0, t.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    aa newFilter = new aa();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(item.maskConfig.getBlendLightenOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored14) {
        }
        try {
            if (item.maskConfig.getBlendAddStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] t = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + item.basePath + "/" + item.maskConfig.getBlendAddDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(t, 0, t.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    g.a.a.a.a.d_2 newFilter = new g.a.a.a.a.d_2();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(item.maskConfig.getBlendAddOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored15) {
        }
        try {
            if (item.maskConfig.getBlendDivideStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] t = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + item.basePath + "/" + item.maskConfig.getBlendDivideDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(t, 0, t.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    x newFilter = new x();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(item.maskConfig.getBlendDivideOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored16) {
        }
        try {
            if (item.maskConfig.getBlendMultiplyStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] t = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + item.basePath + "/" + item.maskConfig.getBlendMultiplyDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(t, 0, t.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    ga newFilter = new ga();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(item.maskConfig.getBlendMultiplyOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored17) {
        }
        try {
            if (item.maskConfig.getBlendOverlayStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] t = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + item.basePath + "/" + item.maskConfig.getBlendOverlayDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(t, 0, t.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    ka newFilter = new ka();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(item.maskConfig.getBlendOverlayOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored18) {
        }
        try {
            if (item.maskConfig.getBlendColorStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] t = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + item.basePath + "/" + item.maskConfig.getBlendColorDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(t, 0, t.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    g.a.a.a.a.m newFilter = new g.a.a.a.a.m();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(item.maskConfig.getBlendColorOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored19) {
        }
        try {
            if (item.maskConfig.getBlendHueStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] t = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + item.basePath + "/" + item.maskConfig.getBlendHueDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(t, 0, t.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    V newFilter = new V();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(item.maskConfig.getBlendHueOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored20) {
        }
        try {
            if (item.maskConfig.getBlendSaturationStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] t = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + item.basePath + "/" + item.maskConfig.getBlendSaturationDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(t, 0, t.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    ua newFilter = new ua();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(item.maskConfig.getBlendSaturationOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored21) {
        }
        try {
            if (item.maskConfig.getBlendLuminosityStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] t = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + item.basePath + "/" + item.maskConfig.getBlendLuminosityDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(t, 0, t.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    da newFilter = new da();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(item.maskConfig.getBlendLuminosityOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored22) {
        }
        try {
            if (item.maskConfig.getBlendLinearBurnStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] t = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + item.basePath + "/" + item.maskConfig.getBlendLinearBurnDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(t, 0, t.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    ba newFilter = new ba();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(item.maskConfig.getBlendLinearBurnOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored23) {
        }
        try {
            if (item.maskConfig.getBlendSoftLightStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] t = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + item.basePath + "/" + item.maskConfig.getBlendSoftLightDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(t, 0, t.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    Ca newFilter = new Ca();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(item.maskConfig.getBlendSoftLightOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored24) {
        }
        try {
            if (item.maskConfig.getBlendSubtractStatus().equals("ON")) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    byte[] t = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + item.basePath + "/" + item.maskConfig.getBlendSubtractDefaultFile() + ".txt"), Base64.DEFAULT);
                    effect = BitmapFactory.decodeByteArray(t, 0, t.length, bitmapOptions);
                    effect = MainFragment.scaleBitmap(effect, MainFragment.viewWidth, MainFragment.viewHeight);
                    Fa newFilter = new Fa();
                    newFilter.a(MainFragment.applyAlphaFilter(effect, Integer.parseInt(item.maskConfig.getBlendSubtractOpacity())));
                    MainFragment.filterGroup.a(newFilter);
                } catch (Exception skipped) {
                }
                isAnyEffectApplied = true;
            }
        } catch (Exception ignored25) {
        }


        try {
            Bitmap videoFrame;
            // The flag decides what is shown. If it is false, the plain placeholder is displayed
            // and the GPU view's filter is left untouched. If it is true, filterGroup is
            // installed and the view's current output is taken, even when every flagged filter
            // failed to build.
            if (isAnyEffectApplied) {
                MainFragment.getGpuImageView().setFilter(MainFragment.filterGroup);
                videoFrame = Bitmap.createBitmap(MainFragment.getGpuImageView().capture());
            } else {
                videoFrame = ImageStorageUtils.placeholderBitmap;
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
            theImage.setImageBitmap(videoFrame);

            // Dragging is allowed only on the unfiltered image. The reset button is shown only
            // when some effect was flagged.
            if (!isAnyEffectApplied) {
                theImage.setOnTouchListener(new DragTouchListener());
                item.mainFragment.resetButton.setVisibility(View.GONE);
            } else {
                // The listener is cleared because the view was freshly inflated.
                theImage.setOnTouchListener(null);
                item.mainFragment.resetButton.setVisibility(View.VISIBLE);
            }

            //Add mask overlay/mask
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // The mask uses the same Base64 file scheme, named by maskConfig.maskName.
            byte[] x = Base64.decode(MainFragment.readFileText(MainFragment.getStoragePath() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + item.basePath + "/" + item.maskConfig.maskName + ".txt"), Base64.DEFAULT);
            ImageStorageUtils.previewBitmap = BitmapFactory.decodeByteArray(x, 0, x.length, bitmapOptions);
            ImageStorageUtils.previewBitmap = MainFragment.scaleBitmap(ImageStorageUtils.previewBitmap, MainFragment.viewWidth, MainFragment.viewHeight);
            frame.setMask(new BitmapDrawable(MainFragment.getHostActivity().getResources(), ImageStorageUtils.previewBitmap));
            // The shared static is cleared once the drawable holds the bitmap, so it does not keep
            // this mask after the run.
            ImageStorageUtils.previewBitmap = null;
            // The view is added last. Any exception above prints a stack trace and adds nothing
            // for this page.
            MainFragment.effectLayout.addView(theContent);
        } catch (Exception tinyE) {
            tinyE.printStackTrace();
        }
    }
}
