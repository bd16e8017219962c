/*
 * Lets the user pick an image, crop it with uCrop under an aspect ratio chosen by a static mode,
 * and scale it to the screen size. The result is stored in ImageStorageUtils and, when flowType is
 * 1, handed to PhotoMagicFrameActivity through an ad step. onCreate shows a ThemesFragment and
 * stores this activity in a static field so openImagePicker can start the picker from elsewhere.
 * The picker result (request code 1) launches UCropActivity. The crop result (request code 69) is
 * decoded, resized with scaleBitmap and saved. The static fields aspectRatioMode and flowType are
 * read when those results arrive, and the activity finishes itself one second after a crop is
 * read.
 */
package com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.model.AspectRatio;

import app.photosuit.common.core.screen.listener.PreviewInterstitialListener;
import app.ui.preview.PreviewAdCallback;
import app.ui.preview.PreviewAdDisplayListener;
import app.ui.preview.FinishActivityRunnable;
import app.download.ui.ThemesFragment;
import app.util.ImageStorageUtils;
import app.ads.AdManager;
import app.util.ActivityLauncher;
import app.network.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class PhotoMagicPreviewActivity extends AppCompatActivity {
    /**
     * Public field, built only on the flowType 1 path, holding the intent for
     * PhotoMagicFrameActivity with the cropped URI as data.
     */
    public Intent nextIntent;
    /**
     * Read after a crop: 1 sends the image on to PhotoMagicFrameActivity; any other value only
     * finishes this screen.
     */
    public static int flowType;
    /**
     * Chooses the crop options in onActivityResult. 1 is square, 2 offers a single 3:4 ratio, 3
     * offers five wide ratios with 2:1 preselected, and 4 is free-style. 0, the default, adds no
     * crop options at all.
     */
    public static int aspectRatioMode = 0;
    /**
     * Set in onCreate and used by openImagePicker, so the picker result returns to whichever
     * activity was stored last.
     */
    public static AppCompatActivity instance;

    /**
     * Stretches bm to exactly newWidth by newHeight, scaling X and Y independently, so the aspect
     * ratio survives only if the caller keeps it. Example: a 1000x2000 bitmap asked for 540x1080
     * gets scale 0.54 on both axes. bm needs a non-zero size, because its width and height are
     * divisors here. newWidth and newHeight must be positive for createBitmap.
     */
    public static Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {
        Bitmap result = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

        float scaleX = (float) newWidth / (float) bm.getWidth();
        float scaleY = (float) newHeight / (float) bm.getHeight();

        Matrix scale = new Matrix();
        // Scaling about the origin lets drawing at 0,0 fill result from its top-left corner.
        scale.setScale(scaleX, scaleY, 0, 0);

        Canvas canvas = new Canvas(result);
        canvas.setMatrix(scale);
        // The filter flag smooths the image when it is scaled.
        canvas.drawBitmap(bm, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        return result;
    }

    public static void openImagePicker() {

        Intent pickImageAction = new Intent();
        pickImageAction.setType("image/*");
        pickImageAction.setAction(Intent.ACTION_GET_CONTENT);
        pickImageAction.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 1 selects the picker branch in onActivityResult; instance must have been
        // set by onCreate first.
        instance.startActivityForResult(Intent.createChooser(pickImageAction, "Select Picture"), 1);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as the frame screen, so R.id.Container is present for the ThemesFragment.
        setContentView(R.layout.pip_activity_main2);

        // Assigned before anything else can call openImagePicker through this activity.
        instance = this;

        // A recreated activity gets back the ThemesFragment it had.
        if (savedInstanceState == null) {
            ThemesFragment fragment = new ThemesFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.Container, fragment);
            transaction.commit();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other result codes skip both branches below.
        if (resultCode == RESULT_OK) {

            if (requestCode == 1) {
                // The picker can return OK without a URI; that case only shows a toast.
                if (data.getData() != null) {

                    Uri sourceUri = data.getData();
                    // uCrop writes the cropped output to a new file in the app cache directory and
                    // returns its URI.
                    String requestedFileName = ActivityLauncher.createFileName("SampleCropImage", ".jpg");
                    Uri destinationUri = Uri.fromFile(new File(getCacheDir(), requestedFileName));
                    Intent intent = new Intent();
                    Bundle optionsBundle = new Bundle();

                    // Extras use uCrop's own key strings, which UCropActivity reads when started
                    // below.
                    optionsBundle.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
                    optionsBundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);


                    // Each case fills options and merges it into optionsBundle. Cases 2, 3 and 4
                    // start from a fresh bundle.
                    Bundle options = new Bundle();

                    // Crop options depend on the requested aspect ratio mode; other modes add none
                    switch (aspectRatioMode) {

                        case 1:
                            // Mode 1 locks a 1:1 ratio through fixed X and Y values.
                            optionsBundle.putFloat("com.yalantis.ucrop.AspectRatioX", 1);
                            optionsBundle.putFloat("com.yalantis.ucrop.AspectRatioY", 1);
                            // JPEG at quality 100, with free-style off, so the crop frame keeps
                            // the fixed ratio.
                            ActivityLauncher.putCompressionOptions(Bitmap.CompressFormat.JPEG, options,
                                    "com.yalantis.ucrop.CompressionFormatName",
                                    "com.yalantis.ucrop.CompressionQuality", 100);
                            options.putBoolean("com.yalantis.ucrop.HideBottomControls", false);
                            options.putBoolean("com.yalantis.ucrop.FreeStyleCrop", false);
                            optionsBundle.putAll(options);
                            break;

                        case 2:

                            options = new Bundle();
                            ActivityLauncher.putCompressionOptions(Bitmap.CompressFormat.JPEG, options,
                                    "com.yalantis.ucrop.CompressionFormatName",
                                    "com.yalantis.ucrop.CompressionQuality", 100);
                            options.putBoolean("com.yalantis.ucrop.HideBottomControls", false);
                            options.putBoolean("com.yalantis.ucrop.FreeStyleCrop", false);


                            // Mode 2 offers one ratio, 3:4, selected by default at index 0.
                            AspectRatio ratio3x4 = new AspectRatio("3:4", 3, 4);

                            AspectRatio[] ratios = new AspectRatio[]{ratio3x4};

                            if (0 <= ratios.length) {
                                options.putInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0);
                                options.putParcelableArrayList("com.yalantis.ucrop.AspectRatioOptions", new ArrayList<>(Arrays.asList(ratios)));
                            } else {
                                throw new IllegalArgumentException(String.format(Locale.US,
                                        "Index [selectedByDefault = %d] cannot be higher than aspect ratio options count [count = %d].",
                                        0, ratios.length));
                            }

                            optionsBundle.putAll(options);

                            break;

                        case 3:

                            options = new Bundle();
                            ActivityLauncher.putCompressionOptions(Bitmap.CompressFormat.JPEG, options,
                                    "com.yalantis.ucrop.CompressionFormatName",
                                    "com.yalantis.ucrop.CompressionQuality", 100);
                            options.putBoolean("com.yalantis.ucrop.HideBottomControls", false);
                            options.putBoolean("com.yalantis.ucrop.FreeStyleCrop", false);


                            AspectRatio ratio4x3 = new AspectRatio("4:3", 4, 3);
                            AspectRatio ratio16x9 = new AspectRatio("16:9", 16, 9);

                            AspectRatio ratio2x1 = new AspectRatio("2:1", 2, 1);
                            AspectRatio ratio7x3 = new AspectRatio("7:3", 7, 3);
                            AspectRatio ratio24x9 = new AspectRatio("24:9", 24, 9);

                            // Default index 2 selects the 2:1 ratio, the third entry in this
                            // array.
                            AspectRatio[] wideRatios = new AspectRatio[]{ratio4x3, ratio16x9, ratio2x1, ratio7x3, ratio24x9};

                            if (2 <= wideRatios.length) {
                                options.putInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 2);
                                options.putParcelableArrayList("com.yalantis.ucrop.AspectRatioOptions", new ArrayList<>(Arrays.asList(wideRatios)));
                            } else {
                                throw new IllegalArgumentException(String.format(Locale.US,
                                        "Index [selectedByDefault = %d] cannot be higher than aspect ratio options count [count = %d].",
                                        2, wideRatios.length));
                            }

                            optionsBundle.putAll(options);


                            break;
                        case 4:

                            options = new Bundle();
                            ActivityLauncher.putCompressionOptions(Bitmap.CompressFormat.JPEG, options,
                                    "com.yalantis.ucrop.CompressionFormatName",
                                    "com.yalantis.ucrop.CompressionQuality", 100);
                            options.putBoolean("com.yalantis.ucrop.HideBottomControls", false);
                            // Mode 4 sets no ratio and lets the user resize the crop frame freely.
                            options.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);
                            optionsBundle.putAll(options);

                            break;
                    }


                    intent.setClass(this, UCropActivity.class);
                    intent.putExtras(optionsBundle);

                    // 69 matches the crop result branch below.
                    startActivityForResult(intent, 69);

                } else {
                    Toast.makeText(this, "Cannot Retrieve Selected Image", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 69) {
                // uCrop returns the output under the same key used for the input options.
                Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                if (resultUri != null) {
                    // The bitmap of an earlier run: a crop that cannot be read leaves it in place,
                    // and then the next screen is not opened with it.
                    Bitmap earlier = ImageStorageUtils.placeholderBitmap;
                    try {
                        // Decoded at full resolution and stored right away, so a failure during
                        // scaling still leaves this image in place.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                        ImageStorageUtils.placeholderBitmap = bitmap;

                        // Fit the cropped image to the screen size
                        Display display = getWindowManager().getDefaultDisplay();
                        // The display size in pixels is the target for both orientations.
                        final int maxImageWidth = display.getWidth();
                        final int maxImageHeight = display.getHeight();

                        // Portrait images are limited by height first, landscape by width first.
                        // Width is then set to the screen width, and height is raised to the
                        // screen height if still short. So one side matches the screen and the
                        // other is at least as large. Example on a 1080x1920 screen: 1200x2400
                        // shrinks to 960x1920, then grows to 1080x2160.
                        if (bitmap.getHeight() > bitmap.getWidth()) {

                            if (bitmap.getHeight() > maxImageHeight) {
                                bitmap = scaleBitmap(bitmap,
                                        bitmap.getWidth() * maxImageHeight / bitmap.getHeight(), maxImageHeight);
                            }

                            if (bitmap.getWidth() > maxImageWidth) {
                                bitmap = scaleBitmap(bitmap, maxImageWidth,
                                        bitmap.getHeight() * maxImageWidth / bitmap.getWidth());
                            }

                            if (bitmap.getWidth() < maxImageWidth) {
                                bitmap = scaleBitmap(bitmap, maxImageWidth,
                                        bitmap.getHeight() * maxImageWidth / bitmap.getWidth());
                            }

                            if (bitmap.getHeight() < maxImageHeight) {
                                bitmap = scaleBitmap(bitmap,
                                        bitmap.getWidth() * maxImageHeight / bitmap.getHeight(), maxImageHeight);
                            }

                        } else {

                            // Example on a 1080x1920 screen: 3000x2000 shrinks to 1080x720, then
                            // grows to 2880x1920 to reach the screen height.
                            if (bitmap.getWidth() > maxImageWidth) {
                                bitmap = scaleBitmap(bitmap, maxImageWidth,
                                        bitmap.getHeight() * maxImageWidth / bitmap.getWidth());
                            }

                            if (bitmap.getHeight() > maxImageHeight) {
                                bitmap = scaleBitmap(bitmap,
                                        bitmap.getWidth() * maxImageHeight / bitmap.getHeight(), maxImageHeight);
                            }

                            if (bitmap.getWidth() < maxImageWidth) {
                                bitmap = scaleBitmap(bitmap, maxImageWidth,
                                        bitmap.getHeight() * maxImageWidth / bitmap.getWidth());
                            }

                            if (bitmap.getHeight() < maxImageHeight) {
                                bitmap = scaleBitmap(bitmap,
                                        bitmap.getWidth() * maxImageHeight / bitmap.getHeight(), maxImageHeight);
                            }

                        }
                        // The screen-fitted bitmap replaces the full-resolution decode.
                        ImageStorageUtils.placeholderBitmap = bitmap;

                    } catch (Exception e) {
                        e.printStackTrace();
                        // The method returns with a toast only if placeholderBitmap is still the
                        // earlier one, meaning decoding itself failed. A failure during scaling
                        // continues with the unscaled decode.
                        if (ImageStorageUtils.placeholderBitmap == earlier) {
                            Toast.makeText(this, "Cannot retrieve cropped image", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    if (flowType == 1) {

                        // The frame screen reads frameBitmap; the crop URI is also attached to the
                        // intent as its data.
                        ImageStorageUtils.frameBitmap = ImageStorageUtils.placeholderBitmap;

                        nextIntent = new Intent(PhotoMagicPreviewActivity.this, PhotoMagicFrameActivity.class);
                        nextIntent.setData(resultUri);

                        // Rotates through the ad types before opening the frame screen
                        if (NetworkUtils.isNetworkAvailable()) {
                            // interstitialCount cycles 0, 1, 2. At 0 an interstitial is shown only
                            // if loaded, otherwise the next screen opens directly. At 1 and 2 ads
                            // are shown with callbacks built with this activity, and nextIntent is
                            // not started here. Any other value opens the screen directly.
                            if (AdManager.interstitialCount == 0) {
                                if (AdManager.interstitialAd.isAdLoaded()) {
                                    AdManager.showInterstitial(new PreviewInterstitialListener(PhotoMagicPreviewActivity.this));
                                } else {
                                    startActivity(nextIntent);
                                }
                            } else if (AdManager.interstitialCount == 1) {
                                AdManager.showInterstitial(new PreviewAdCallback(PhotoMagicPreviewActivity.this));
                            } else if (AdManager.interstitialCount == 2) {
                                AdManager.showStartAppAd(PhotoMagicPreviewActivity.this, StartAppAd.AdMode.AUTOMATIC, new PreviewAdDisplayListener(PhotoMagicPreviewActivity.this));
                            } else {
                                startActivity(nextIntent);
                            }


                            // The counter advances even when no ad was shown and wraps to 0 after
                            // 2; offline runs leave it unchanged.
                            AdManager.interstitialCount++;
                            if (AdManager.interstitialCount > 2) {
                                AdManager.interstitialCount = 0;
                            }

                        } else {
                            startActivity(nextIntent);
                        }
                        // The transition is applied whether or not the next activity was started
                        // here.
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                    // Finishes this activity after one second, whatever flowType was. The Handler
                    // is created here, so the runnable runs on this thread's looper.
                    new Handler().postDelayed(new FinishActivityRunnable(this), 1000);
                } else {
                    Toast.makeText(this, "Cannot retrieve cropped image", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // uCrop's error result is checked regardless of requestCode and expects data to be
        // non-null.
        if (resultCode == UCrop.RESULT_ERROR) {
            // uCrop stores its error as a Serializable under its own key.
            final Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
            if (cropError != null) {
                Log.e("PhotoMagicFrameActivity", "handleCropError: ", cropError);
                Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Unexpected error", Toast.LENGTH_SHORT).show();
            }
        }
        // Passed on after handling, so fragments of this activity can also receive the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        // The lookup decides whether back leaves to MainActivity or uses the default handling.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.Container);

        // With ThemesFragment showing, back finishes this screen and opens MainActivity instead of
        // popping; any other fragment gets the default behaviour.
        if (fragment instanceof ThemesFragment) {
            finish();
            startActivity(new Intent(PhotoMagicPreviewActivity.this, MainActivity.class));
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } else {
            super.onBackPressed();
        }

    }


}
