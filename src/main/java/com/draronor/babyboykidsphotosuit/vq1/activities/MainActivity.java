/*
 * Lets the user pick an image, crop it with uCrop, scale the result to the display and hand it to
 * the next screen, sometimes after an ad. openImagePicker starts the chooser with request 1, and
 * onActivityResult then launches the crop screen with request 69 and options chosen by
 * cropRatioMode. When the crop returns, the bitmap is decoded, scaled and kept in static
 * ImageStorageUtils fields. If pendingAction is 1, a rotating ad step runs before
 * FragmentParentActivity opens. onCreate shows the home fragment and records this instance in the
 * static activity field, which openImagePicker and onBackPressed need.
 */
package com.draronor.babyboykidsphotosuit.vq1.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.draronor.babyboykidsphotosuit.vq1.InstaSquare.activities.FragmentParentActivity;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.model.AspectRatio;

import app.util.ActivityLauncher;
import app.util.ImageStorageUtils;
import app.listeners.MainInterstitialListener;
import app.listeners.MainAdEventListener;
import app.listeners.MainStartAppListener;
import app.ads.AdManager;
import app.exit.rating.ExitAppDialog;
import app.ads.listeners.HomeFragment;
import app.network.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {
    /**
     * Set in onCreate; openImagePicker starts the chooser from this reference, so the result
     * arrives at whichever instance was created last.
     */
    public static AppCompatActivity activity;

    /**
     * Read only after a successful crop: a value of 1 moves on to the ad step and the next screen,
     * and any other value keeps the cropped bitmap in ImageStorageUtils and stays here.
     */
    public static int pendingAction;
    /**
     * Picks the crop setup: 1 is a fixed square, 2 a list of portrait ratios, 3 a list of
     * landscape ratios, 4 free-style. Any other value adds no options, so uCrop gets only the
     * input and output URIs.
     */
    public static int cropRatioMode;

    /**
     * Both storage permissions in one array, read first and then write.
     */
    public static String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public String TAG = MainActivity.class.getSimpleName();

    /**
     * The x and y scales are set on their own, so the image stretches unless the caller passes a
     * proportional size. For example, 1000x2000 to 540x1080 uses 0.54 on both axes. A new
     * ARGB_8888 bitmap comes back each time, and FILTER_BITMAP_FLAG smooths the resampling.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        Bitmap output = Bitmap.createBitmap(wantedWidth, wantedHeight, Bitmap.Config.ARGB_8888);
        Matrix m = new Matrix();
        m.setScale((float) wantedWidth / bitmap.getWidth(), (float) wantedHeight / bitmap.getHeight(), 0, 0);
        Canvas canvas = new Canvas(output);
        canvas.setMatrix(m);
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return output;
    }

    /**
     * Request code 1 sends the chosen image into the first branch of onActivityResult, which
     * starts the crop.
     */
    public static void openImagePicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only successful results reach the pick and crop branches. Cancelled ones fall through to
        // the error and request-200 checks below.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (data.getData() != null) {
                    Uri sourceUri = data.getData();
                    // uCrop writes its output to this cache file, and the request-69 branch reads
                    // the same URI back from the result extras.
                    Uri destinationUri = Uri.fromFile(new File(getCacheDir(), ActivityLauncher.createFileName
                            ("SampleCropImage", ".jpg")));

                    Bundle options;

                    // The keys are uCrop's extra names written as literal strings, and every
                    // option bundle is merged into this one before launch.
                    Intent intentUCrop = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
                    bundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);

                    switch (cropRatioMode) {
                        // A fixed 1:1 ratio with no ratio list, so the crop frame stays square.
                        case 1:
                            bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 1);
                            bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 1);

                            options = new Bundle();
                            // The helper puts JPEG format and quality 100 into options under the
                            // two given keys.
                            ActivityLauncher.putCompressionOptions(Bitmap.CompressFormat.JPEG, options,
                                    "com.yalantis.ucrop.CompressionFormatName",
                                    "com.yalantis.ucrop.CompressionQuality", 100);
                            // The bottom controls stay visible, and free-style is off, so the
                            // frame keeps the selected ratio.
                            options.putBoolean("com.yalantis.ucrop.HideBottomControls", false);
                            options.putBoolean("com.yalantis.ucrop.FreeStyleCrop", false);
                            bundle.putAll(options);

                            break;
                        case 2:
                            options = new Bundle();
                            ActivityLauncher.putCompressionOptions(Bitmap.CompressFormat.JPEG, options,
                                    "com.yalantis.ucrop.CompressionFormatName",
                                    "com.yalantis.ucrop.CompressionQuality", 100);
                            options.putBoolean("com.yalantis.ucrop.HideBottomControls", false);
                            options.putBoolean("com.yalantis.ucrop.FreeStyleCrop", false);
                            // Five portrait choices; uCrop shows them as a list the user can
                            // switch between.
                            AspectRatio[] portraitRatios = {new AspectRatio("3:4", 3, 4),
                                    new AspectRatio("9:16", 9, 16),
                                    new AspectRatio("1:2", 1, 2),
                                    new AspectRatio("3:7", 3, 7),
                                    new AspectRatio("9:24", 9, 24)
                            };
                            if (2 > portraitRatios.length) {
                                throw new IllegalArgumentException(String.format(Locale.US,
                                        "Index [selectedByDefault = %d] cannot be higher than aspect ratio options count [count = %d].",
                                        Integer.valueOf(2), Integer.valueOf(portraitRatios.length)));
                            }
                            // The index is zero-based, so 2 preselects 1:2 in this list.
                            options.putInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 2);
                            options.putParcelableArrayList("com.yalantis.ucrop.AspectRatioOptions",
                                    new ArrayList<>(Arrays.asList(portraitRatios)));
                            bundle.putAll(options);

                            break;
                        case 3:
                            options = new Bundle();
                            ActivityLauncher.putCompressionOptions(Bitmap.CompressFormat.JPEG, options,
                                    "com.yalantis.ucrop.CompressionFormatName",
                                    "com.yalantis.ucrop.CompressionQuality", 100);
                            options.putBoolean("com.yalantis.ucrop.HideBottomControls", false);
                            options.putBoolean("com.yalantis.ucrop.FreeStyleCrop", false);
                            AspectRatio[] landscapeRatios = {new AspectRatio("4:3", 4, 3),
                                    new AspectRatio("16:9", 16, 9),
                                    new AspectRatio("2:1", 2, 1),
                                    new AspectRatio("7:3", 7, 3),
                                    new AspectRatio("24:9", 24, 9)
                            };
                            if (2 > landscapeRatios.length) {
                                throw new IllegalArgumentException(String.format(Locale.US,
                                        "Index [selectedByDefault = %d] cannot be higher than aspect ratio options count [count = %d].",
                                        Integer.valueOf(2), Integer.valueOf(landscapeRatios.length)));
                            }
                            // The index is zero-based, so 2 preselects 2:1 in the landscape list.
                            options.putInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 2);
                            options.putParcelableArrayList("com.yalantis.ucrop.AspectRatioOptions",
                                    new ArrayList<>(Arrays.asList(landscapeRatios)));
                            bundle.putAll(options);
                            break;
                        case 4:
                            options = new Bundle();
                            ActivityLauncher.putCompressionOptions(Bitmap.CompressFormat.JPEG, options,
                                    "com.yalantis.ucrop.CompressionFormatName",
                                    "com.yalantis.ucrop.CompressionQuality", 100);
                            options.putBoolean("com.yalantis.ucrop.HideBottomControls", false);
                            // Free-style is on and no ratio is set, so the user can drag the frame
                            // to any shape.
                            options.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);
                            bundle.putAll(options);
                            break;
                    }

                    // Request code 69 sends the crop result into the second branch of this method.
                    intentUCrop.setClass(MainActivity.this, UCropActivity.class);
                    intentUCrop.putExtras(bundle);
                    startActivityForResult(intentUCrop, 69);

                } else {
                    // The chooser returned without a content URI, so there is nothing to crop.
                    Toast.makeText(MainActivity.this, "Cannot Retrieve Selected Image", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 69) {
                Uri resultUri = (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri");

                if (resultUri != null) {
                    try {
                        // The decoded bitmap goes into static ImageStorageUtils fields, so it
                        // outlives this activity, which finishes once the next screen opens.
                        ImageStorageUtils.placeholderBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);

                        // The sticker is 10% of each side, so 2000x3000 gives 200x300. A side
                        // under 10 pixels gives 0, createScaledBitmap throws, and the catch below
                        // skips all the scaling that follows and stays here with a message.
                        int stickerWidth = ImageStorageUtils.placeholderBitmap.getWidth() * 10 / 100;
                        int stickerHeight = ImageStorageUtils.placeholderBitmap.getHeight() * 10 / 100;
                        ImageStorageUtils.stickerBitmap = Bitmap.createScaledBitmap
                                (ImageStorageUtils.placeholderBitmap, stickerWidth, stickerHeight, false);

                        // Display size in pixels is the target. Each step below rescales by one
                        // side and keeps the aspect ratio, using integer division.
                        Display display = getWindowManager().getDefaultDisplay();
                        int bWidth = display.getWidth();
                        int bHeight = display.getHeight();

                        // Portrait images fit the height first. Example: 1500x3000 on 1080x1920
                        // becomes 960x1920, then is widened to 1080x2160 because 960 < 1080. It
                        // ends at least as large as the display on both sides, so it can overflow
                        // one side.
                        if (ImageStorageUtils.placeholderBitmap.getHeight() > ImageStorageUtils.placeholderBitmap.getWidth()) {
                            if (ImageStorageUtils.placeholderBitmap.getHeight() > bHeight) {
                                ImageStorageUtils.placeholderBitmap = scaleBitmap(ImageStorageUtils.placeholderBitmap,
                                        (ImageStorageUtils.placeholderBitmap.getWidth() * bHeight) / ImageStorageUtils.placeholderBitmap.getHeight(), bHeight);
                            }

                            if (ImageStorageUtils.placeholderBitmap.getWidth() > bWidth) {
                                ImageStorageUtils.placeholderBitmap = scaleBitmap(ImageStorageUtils.placeholderBitmap, bWidth,
                                        (ImageStorageUtils.placeholderBitmap.getHeight() * bWidth) / ImageStorageUtils.placeholderBitmap.getWidth());
                            }

                            if (ImageStorageUtils.placeholderBitmap.getWidth() < bWidth) {
                                ImageStorageUtils.placeholderBitmap = scaleBitmap(ImageStorageUtils.placeholderBitmap, bWidth,
                                        (ImageStorageUtils.placeholderBitmap.getHeight() * bWidth) / ImageStorageUtils.placeholderBitmap.getWidth());
                            }

                            if (ImageStorageUtils.placeholderBitmap.getHeight() < bHeight) {
                                ImageStorageUtils.placeholderBitmap = scaleBitmap(ImageStorageUtils.placeholderBitmap,
                                        (ImageStorageUtils.placeholderBitmap.getWidth() * bHeight) / ImageStorageUtils.placeholderBitmap.getHeight(), bHeight);
                            }
                        } else {
                            // Landscape and square images fit the width first. Example: 3000x2000
                            // on 1080x1920 becomes 1080x720, then is enlarged to 2880x1920 because
                            // 720 < 1920.
                            if (ImageStorageUtils.placeholderBitmap.getWidth() > bWidth) {
                                ImageStorageUtils.placeholderBitmap = scaleBitmap
                                        (ImageStorageUtils.placeholderBitmap, bWidth,
                                                (ImageStorageUtils.placeholderBitmap.getHeight() * bWidth)
                                                        / ImageStorageUtils.placeholderBitmap.getWidth());
                            }

                            if (ImageStorageUtils.placeholderBitmap.getHeight() > bHeight) {
                                ImageStorageUtils.placeholderBitmap = scaleBitmap
                                        (ImageStorageUtils.placeholderBitmap,
                                                (ImageStorageUtils.placeholderBitmap.getWidth() * bHeight)
                                                        / ImageStorageUtils.placeholderBitmap.getHeight(), bHeight);
                            }

                            if (ImageStorageUtils.placeholderBitmap.getWidth() < bWidth) {
                                ImageStorageUtils.placeholderBitmap = scaleBitmap
                                        (ImageStorageUtils.placeholderBitmap, bWidth,
                                                (ImageStorageUtils.placeholderBitmap.getHeight() * bWidth)
                                                        / ImageStorageUtils.placeholderBitmap.getWidth());
                            }

                            if (ImageStorageUtils.placeholderBitmap.getHeight() < bHeight) {
                                ImageStorageUtils.placeholderBitmap = scaleBitmap
                                        (ImageStorageUtils.placeholderBitmap,
                                                (ImageStorageUtils.placeholderBitmap.getWidth() * bHeight)
                                                        / ImageStorageUtils.placeholderBitmap.getHeight(), bHeight);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure in decoding, the sticker, or the scaling ends handling here,
                        // so pendingAction is never checked.
                        e.printStackTrace();
                        Toast.makeText(MainActivity.this, "Cannot retrieve cropped image", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (pendingAction == 1) {
                        // The same scaled bitmap object is also stored as the frame bitmap.
                        ImageStorageUtils.frameBitmap = ImageStorageUtils.placeholderBitmap;

                        // Functionality for showing Ads

                        if (NetworkUtils.isNetworkAvailable()) {
                            if (AdManager.interstitialCount == 0) {
                                // When the interstitial is not loaded yet, the ad is skipped and
                                // the next screen opens directly.
                                if (AdManager.interstitialAd.isAdLoaded())
                                    AdManager.showInterstitial(new MainInterstitialListener(this));
                                else {
                                    startActivity(new Intent(this, FragmentParentActivity.class));
                                    finish();
                                }
                            } else if (AdManager.interstitialCount == 1) {
                                AdManager.showAdWithCallback(new MainAdEventListener(this));
                            } else if (AdManager.interstitialCount == 2) {
                                AdManager.showStartAppAd(this, StartAppAd.AdMode.AUTOMATIC,
                                        new MainStartAppListener(this));
                            } else if (AdManager.interstitialCount == 3) {
                                // Path 3 shows one of three full-screen promo screens when promo
                                // items exist. Request code 200 makes onActivityResult open the
                                // next screen when it returns.
                                if (app.remote.HomeConfig.promoItems != null) {
                                    switch (AdManager.adMode) {
                                        case 1:
                                            startActivityForResult(new Intent
                                                    (this, FullScreenAdBasic.class)
                                                    .putExtra("resultCode",
                                                            200), 200);
                                            break;
                                        case 2:
                                            startActivityForResult(new Intent
                                                    (this, FullScreenAdGradient.class)
                                                    .putExtra("resultCode",
                                                            200), 200);
                                            break;
                                        case 3:
                                            // Setting 0 here and then incrementing at the end
                                            // gives 1, so the styles rotate 1, 2, 3, 1. A mode
                                            // outside 1 to 3 starts no screen and is only
                                            // incremented.
                                            AdManager.adMode = 0;

                                            startActivityForResult(new Intent
                                                    (this, FullScreenAdRoundRect.class)
                                                    .putExtra("resultCode",
                                                            200), 200);
                                            break;
                                    }

                                    AdManager.adMode++;
                                } else {
                                    startActivity(new Intent(this, FragmentParentActivity.class));
                                    finish();
                                }
                            } else {
                                startActivity(new Intent(this, FragmentParentActivity.class));
                                finish();
                            }

                            // Advances after every online pass and wraps: 3 becomes 4 and is reset
                            // to 0.
                            AdManager.interstitialCount++;

                            if (AdManager.interstitialCount > 3) {
                                AdManager.interstitialCount = 0;
                            }
                        } else {
                            // When offline, no ad is tried, and the next screen opens at once.
                            startActivity(new Intent(this, FragmentParentActivity.class));
                            finish();
                        }
                    }
                } else {
                    Toast.makeText(MainActivity.this, "Cannot retrieve cropped image", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // The crop error result is checked outside the RESULT_OK block. It reports crop failures, and
        // the error extra may be absent.
        if (resultCode == UCrop.RESULT_ERROR) {
            // The error extra is read as a Serializable and cast to Throwable.
            final Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
            if (cropError != null) {

                Log.e(TAG, "handleCropError: ", cropError);
                Toast.makeText(MainActivity.this, cropError.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(MainActivity.this, "Unexpected error", Toast.LENGTH_SHORT).show();
            }
        }

        // Checked for any result code, so a promo screen that is closed or cancelled still leads
        // on to the next screen.
        if (requestCode == 200) {
            startActivity(new Intent(MainActivity.this, FragmentParentActivity.class));
            finish();
        }

        // The super call comes last so the fragment machinery can still deliver results for
        // requests that fragments started.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When online and home ad data is present, the exit dialog handles leaving. Otherwise the
        // task is closed and the process ends.
        if (NetworkUtils.isNetworkAvailable()) {
            if (app.remote.HomeConfig.homeAdData != null) {
                new ExitAppDialog(MainActivity.this).dialog.show();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // finishAffinity closes this activity and those below it in the task that
                    // share its affinity. On older versions only this activity finishes.
                    activity.finishAffinity();
                } else {
                    finish();
                }

                // Ending the process also resets every static field, such as the ad counters and
                // bitmaps, for the next launch.
                System.exit(0);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.finishAffinity();
            } else {
                finish();
            }

            // Offline, the app leaves the same way, with no dialog.
            System.exit(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Only the write permission is checked; MultiplePermissionsActivity asks for both storage
        // permissions.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The permission screen opens on top, and onCreate still goes on to set up the home
            // fragment below it.
            startActivity(new Intent(this, MultiplePermissionsActivity.class));
        }

        // Must be set before the home UI can call openImagePicker, since that method starts the
        // chooser through this field.
        activity = this;

        SharedPreferences pref = getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // Cleared on each creation so a thumbnail from an earlier run does not carry over.
        ImageStorageUtils.thumbnailBitmap = null;

        HomeFragment homeFragment = new HomeFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in MainContainer, including one restored after the
        // activity is recreated, so only the new home fragment stays.
        transaction.replace(R.id.MainContainer, homeFragment);
        transaction.commit();
    }
}
