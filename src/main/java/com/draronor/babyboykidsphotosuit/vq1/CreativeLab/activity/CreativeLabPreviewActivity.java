/*
 * Picks a photo, crops it with uCrop, fits it to the display and opens CreativeLabFrameActivity,
 * sometimes after an ad. onCreate shows CreativeLabFragment and sets the static instance, which
 * the static pickImage needs to start the chooser with request 1. onActivityResult then carries
 * the flow: request 1 builds uCrop options from the static cropMode and starts UCropActivity with
 * request 69. Request 69 loads and scales the crop into the shared ImageStorageUtils bitmaps and
 * picks an ad source from AdManager counters. Request 200 opens the editor after a full-screen ad.
 * Back from CreativeLabFragment returns to MainActivity.
 */
package com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.activities.FullScreenAdBasic;
import com.draronor.babyboykidsphotosuit.vq1.activities.FullScreenAdGradient;
import com.draronor.babyboykidsphotosuit.vq1.activities.FullScreenAdRoundRect;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.model.AspectRatio;

import app.util.ActivityLauncher;
import app.ads.AdManager;
import app.download.receiver.CreativeLabFragment;
import app.ui.listeners.PreviewAdDisplayListener;
import app.ui.listeners.PreviewBannerAdListener;
import app.ui.listeners.PreviewInterstitialAdListener;
import app.network.NetworkUtils;
import app.util.ImageStorageUtils;
import app.remote.HomeConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class CreativeLabPreviewActivity extends AppCompatActivity {

    /**
     * Static handle set in onCreate; pickImage calls startActivityForResult through it, so it must
     * not run before this activity is created.
     */
    public static AppCompatActivity instance;
    /**
     * Tag for the crop error log in onActivityResult.
     */
    public String logTag = "LightFrameActivity";
    /**
     * Chooses the crop options in onActivityResult: 1 square, 2 a 3:4 ratio, 3 five wide ratios, 4
     * free-style. Any other value, including the initial 0, adds nothing, so uCrop gets only the
     * input and output URIs.
     */
    public static int cropMode = 0;





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        instance = this;

        CreativeLabFragment creativeLabFragment = new CreativeLabFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.MainContainer, creativeLabFragment);
        ft.commit();



    }

    /**
     * Draws bm into a new ARGB_8888 bitmap of exactly newWidth by newHeight, with separate X and Y
     * factors, so callers keep the aspect ratio by passing matching sizes. Example: 1000x500 to
     * 500x250 gives factors 0.5 and 0.5. bm itself is not changed, and Bitmap.createBitmap throws
     * if either size is 0 or less.
     */
    public static Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {

        Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight,
                Bitmap.Config.ARGB_8888);
        float ratioX = newWidth / (float) bm.getWidth();
        float ratioY = newHeight / (float) bm.getHeight();

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, 0, 0);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // FILTER_BITMAP_FLAG turns on bilinear filtering, which smooths the result when the bitmap
        // is scaled.
        canvas.drawBitmap(bm, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));


        return scaledBitmap;
    }

    /**
     * Opens a chooser for any image type; request code 1 is the one onActivityResult matches to
     * start cropping.
     */
    public static void pickImage(){
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        instance.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result enters the pick and crop branches; the crop error and request
        // 200 checks below run on their own.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // A result with no data URI shows the toast and starts no crop.
                if (data.getData() != null) {

                    Uri selectedUri = data.getData();
                    // The crop result is written as a JPEG file in this app's cache directory.
                    String destinationFileName = ActivityLauncher.createFileName("SampleCropImage", ".jpg");

                    Uri outputUri = Uri.fromFile(new File(getCacheDir(), destinationFileName));

                    // The uCrop intent is built by hand, filling extras under the library's own
                    // key names rather than using its builder.
                    Intent intent = new Intent();

                    Bundle options = new Bundle();
                    options.putParcelable("com.yalantis.ucrop.InputUri", selectedUri);
                    options.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);


                    // Per-mode settings go into bundle first and are merged into options with
                    // putAll.
                    Bundle bundle = new Bundle();

                    // Crop options depend on the selected crop mode
                    switch (cropMode){

                        case 1:{

                            // Mode 1 locks the crop to 1:1, with JPEG quality 100 and free-style
                            // crop off.
                            options.putFloat("com.yalantis.ucrop.AspectRatioX", 1);
                            options.putFloat("com.yalantis.ucrop.AspectRatioY", 1);
                            ActivityLauncher.putCompressionOptions(Bitmap.CompressFormat.JPEG, bundle, "com.yalantis.ucrop.CompressionFormatName", "com.yalantis.ucrop.CompressionQuality", 100);
                            bundle.putBoolean("com.yalantis.ucrop.HideBottomControls", false);
                            bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", false);

                            options.putAll(bundle);


                            break;
                           }

                        case 2:{
                            ActivityLauncher.putCompressionOptions(Bitmap.CompressFormat.JPEG, bundle, "com.yalantis.ucrop.CompressionFormatName", "com.yalantis.ucrop.CompressionQuality", 100);
                            bundle.putBoolean("com.yalantis.ucrop.HideBottomControls", false);
                            bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", false);

                            int selectedByDefault = 0;

                            // Mode 2 offers a single 3:4 ratio, chosen by default at index 0.
                            AspectRatio[] ratio = {new AspectRatio("3:4", 3, 4)};


                            // With index 0 and one option, 0 is not above 1, so this throws
                            // nothing.
                            if(selectedByDefault > ratio.length){
                                throw new IllegalArgumentException(String.format(Locale.US, "Index [selectedByDefault = %d] cannot be higher than aspect ratio options count [count = %d].", selectedByDefault, ratio.length));
                            }
                            bundle.putInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", selectedByDefault);

                            bundle.putParcelableArrayList("com.yalantis.ucrop.AspectRatioOptions", new ArrayList<AspectRatio>(Arrays.asList(ratio)));

                            options.putAll(bundle);

                            break;
                        }

                        case 3:{
                            ActivityLauncher.putCompressionOptions(Bitmap.CompressFormat.JPEG, bundle, "com.yalantis.ucrop.CompressionFormatName", "com.yalantis.ucrop.CompressionQuality", 100);
                            bundle.putBoolean("com.yalantis.ucrop.HideBottomControls", false);
                            bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", false);

                            // Index 2 selects the third entry, 2:1, among the five ratios below.
                            int selectedByDefault = 2;

                            AspectRatio[] ratio = {new AspectRatio("4:3", 4, 3),
                                    new AspectRatio("16:9", 16, 9),
                                    new AspectRatio("2:1", 2, 1),
                                    new AspectRatio("7:3", 7, 3),
                                    new AspectRatio("24:9", 24, 9)};


                            if(selectedByDefault > ratio.length){
                                throw new IllegalArgumentException(String.format(Locale.US, "Index [selectedByDefault = %d] cannot be higher than aspect ratio options count [count = %d].", selectedByDefault, ratio.length));
                            }
                            bundle.putInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", selectedByDefault);

                            bundle.putParcelableArrayList("com.yalantis.ucrop.AspectRatioOptions", new ArrayList<AspectRatio>(Arrays.asList(ratio)));

                            options.putAll(bundle);

                            break;
                        }

                        case 4:{
                            ActivityLauncher.putCompressionOptions(Bitmap.CompressFormat.JPEG, bundle, "com.yalantis.ucrop.CompressionFormatName", "com.yalantis.ucrop.CompressionQuality", 100);
                            bundle.putBoolean("com.yalantis.ucrop.HideBottomControls", false);
                            // Mode 4 turns on free-style crop and sets no ratio, so the crop frame
                            // can be resized freely.
                            bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);

                            options.putAll(bundle);

                            break;
                        }
                    }


                    intent.setClass(this, UCropActivity.class);
                    intent.putExtras(options);

                    // Request code 69 is the one matched below to handle the cropped result.
                    startActivityForResult(intent, 69);

                } else {
                    Toast.makeText(this, "Cannot Retrieve Selected Image", Toast.LENGTH_SHORT).show();
                }

            } else if (requestCode == 69) {
                final Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                if (resultUri != null) {
                    try{
                        // Loads the cropped file at full size into the shared placeholderBitmap,
                        // which later steps rescale in place.
                        ImageStorageUtils.placeholderBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);

                        // The frame is the whole display size in pixels.
                        Display display = getWindowManager().getDefaultDisplay();
                        int frameWidth = display.getWidth();
                        int frameHeight = display.getHeight();


                        // Taller images shrink to the frame's height, then its width, then grow to
                        // its width, then its height, each time keeping the ratio with integer
                        // math. Example on 1080x1920 with 3000x4000: 1440x1920, then 1080x1440,
                        // the third step is skipped, then 1440x1920. The last step leaves the
                        // height equal to the frame.
                        if(ImageStorageUtils.placeholderBitmap.getHeight() > ImageStorageUtils.placeholderBitmap.getWidth()) {

                            if (ImageStorageUtils.placeholderBitmap.getHeight() > frameHeight) {

                                int scaledWidth = (ImageStorageUtils.placeholderBitmap.getWidth() *
                                        frameHeight) / ImageStorageUtils.placeholderBitmap.getHeight();
                                ImageStorageUtils.placeholderBitmap = scaleBitmap(ImageStorageUtils.placeholderBitmap, scaledWidth, frameHeight);


                            }

                            if (ImageStorageUtils.placeholderBitmap.getWidth() > frameWidth) {

                                int scaledHeight = (ImageStorageUtils.placeholderBitmap.getHeight() *
                                        frameWidth) / ImageStorageUtils.placeholderBitmap.getWidth();
                                ImageStorageUtils.placeholderBitmap = scaleBitmap(ImageStorageUtils.placeholderBitmap, frameWidth, scaledHeight);
                            }

                            if (ImageStorageUtils.placeholderBitmap.getWidth() < frameWidth) {

                                int scaledHeight = (ImageStorageUtils.placeholderBitmap.getHeight() *
                                        frameWidth) / ImageStorageUtils.placeholderBitmap.getWidth();
                                ImageStorageUtils.placeholderBitmap = scaleBitmap(ImageStorageUtils.placeholderBitmap, frameWidth, scaledHeight);
                            }

                            if (ImageStorageUtils.placeholderBitmap.getHeight() < frameHeight) {

                                int scaledWidth = (ImageStorageUtils.placeholderBitmap.getWidth() *
                                        frameHeight) / ImageStorageUtils.placeholderBitmap.getHeight();
                                ImageStorageUtils.placeholderBitmap = scaleBitmap(ImageStorageUtils.placeholderBitmap, scaledWidth, frameHeight);
                            }

                        }else{

                            if (ImageStorageUtils.placeholderBitmap.getWidth() > frameWidth) {

                                int scaledHeight = (ImageStorageUtils.placeholderBitmap.getHeight() *
                                        frameWidth) / ImageStorageUtils.placeholderBitmap.getWidth();
                                ImageStorageUtils.placeholderBitmap = scaleBitmap(ImageStorageUtils.placeholderBitmap, frameWidth, scaledHeight);
                            }

                            if (ImageStorageUtils.placeholderBitmap.getHeight() > frameHeight) {

                                int scaledWidth = (ImageStorageUtils.placeholderBitmap.getWidth() *
                                        frameHeight) / ImageStorageUtils.placeholderBitmap.getHeight();
                                ImageStorageUtils.placeholderBitmap = scaleBitmap(ImageStorageUtils.placeholderBitmap, scaledWidth, frameHeight);
                            }

                            if (ImageStorageUtils.placeholderBitmap.getWidth() < frameWidth) {

                                int scaledHeight = (ImageStorageUtils.placeholderBitmap.getHeight() *
                                        frameWidth) / ImageStorageUtils.placeholderBitmap.getWidth();
                                ImageStorageUtils.placeholderBitmap = scaleBitmap(ImageStorageUtils.placeholderBitmap, frameWidth, scaledHeight);
                            }

                            if (ImageStorageUtils.placeholderBitmap.getHeight() < frameHeight) {

                                int scaledWidth = (ImageStorageUtils.placeholderBitmap.getWidth() *
                                        frameHeight) / ImageStorageUtils.placeholderBitmap.getHeight();
                                ImageStorageUtils.placeholderBitmap = scaleBitmap(ImageStorageUtils.placeholderBitmap, scaledWidth, frameHeight);
                            }

                        }



                        // The sticker copy is half of the final size in each direction, rounded
                        // down; 1440x1920 gives 720x960.
                        ImageStorageUtils.stickerBitmap = scaleBitmap(ImageStorageUtils.placeholderBitmap,
                                (50 * ImageStorageUtils.placeholderBitmap.getWidth())/100,
                                (50 * ImageStorageUtils.placeholderBitmap.getHeight())/100);

                    }catch (Exception e){
                        // A failure in loading or scaling stops here, so the frame editor never
                        // opens on a missing or earlier photo.
                        e.printStackTrace();
                        Toast.makeText(this, "Cannot retrieve cropped image", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // frameBitmap shares the bitmap that placeholderBitmap now holds.
                    ImageStorageUtils.frameBitmap = ImageStorageUtils.placeholderBitmap;

                    // Rotate through the ad sources before opening the frame editor
                    if(NetworkUtils.isNetworkAvailable()) {
                        // interstitialCount picks the ad source for this crop. It advances after
                        // the switch and wraps after 3, so successive online crops cycle through
                        // 0, 1, 2 and 3.
                        switch (AdManager.interstitialCount) {
                            case 0: {

                                // If no interstitial is loaded, the editor opens at once instead.
                                if (AdManager.interstitialAd.isAdLoaded()) {
                                    AdManager.showInterstitial(new PreviewInterstitialAdListener(CreativeLabPreviewActivity.this));
                                }else{
                                    ActivityLauncher.launch(CreativeLabPreviewActivity.this, CreativeLabFrameActivity.class);
                                }
                                break;

                            }

                            case 1: {

                                // In cases 1 and 2 this method opens nothing itself; the listener
                                // receives this activity.
                                AdManager.showAdWithCallback(new PreviewBannerAdListener(CreativeLabPreviewActivity.this));
                                break;

                            }

                            case 2: {

                                AdManager.showStartAppAd(CreativeLabPreviewActivity.this, StartAppAd.AdMode.AUTOMATIC, new PreviewAdDisplayListener(CreativeLabPreviewActivity.this));
                                break;

                            }

                            case 3: {


                                // When HomeConfig.promoItems is null, the editor opens directly.
                                if (HomeConfig.promoItems != null) {
                                    // Each full-screen ad starts with request 200, which the check
                                    // near the end of this method turns into opening the editor.
                                    // Mode 3 resets adMode to 0 before the increment, so the modes
                                    // cycle 1, 2, 3, 1. An adMode of 0 starts nothing here and
                                    // only advances to 1.
                                    switch (AdManager.adMode) {
                                        case 1: {
                                            startActivityForResult(new Intent(CreativeLabPreviewActivity.this, FullScreenAdBasic.class).putExtra("resultCode",200), 200);
                                            break;
                                        }

                                        case 2: {
                                            startActivityForResult(new Intent(CreativeLabPreviewActivity.this, FullScreenAdGradient.class).putExtra("resultCode",200), 200);
                                            break;
                                        }

                                        case 3: {
                                            AdManager.adMode = 0;
                                            startActivityForResult(new Intent(CreativeLabPreviewActivity.this, FullScreenAdRoundRect.class).putExtra("resultCode",200), 200);
                                            break;
                                        }
                                    }
                                    AdManager.adMode += 1;
                                }
                                    else{
                                        ActivityLauncher.launch(CreativeLabPreviewActivity.this, CreativeLabFrameActivity.class);
                                }
                                break;

                            }
                            default:{
                                // Any count outside 0 to 3 skips ads and opens the editor.
                                ActivityLauncher.launch(CreativeLabPreviewActivity.this, CreativeLabFrameActivity.class);
                            }
                        }

                        AdManager.interstitialCount+=1;

                        // A count of 3 becomes 4 above and is reset to 0 here.
                        if(AdManager.interstitialCount>3){
                            AdManager.interstitialCount=0;
                        }
                    }else {

                        // When offline, no ad is shown and interstitialCount does not advance.
                        ActivityLauncher.launch(CreativeLabPreviewActivity.this, CreativeLabFrameActivity.class);

                    }
                } else {
                    Toast.makeText(this, "Cannot retrieve cropped image", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Checked separately from RESULT_OK. Shows the crop error's message if uCrop supplied one,
        // otherwise a generic toast.
        if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
            if(cropError!=null){
                Log.e(logTag, "handleCropError: ", cropError);
                Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(this, "Unexpected error", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs for any result code, so the editor opens however the full-screen ad activity
        // closes.
        if (requestCode == 200) {
            ActivityLauncher.launch(CreativeLabPreviewActivity.this, CreativeLabFrameActivity.class);
        }

        // The superclass call comes last, after every branch above has run.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {

        Fragment previewFragment = getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        getSupportFragmentManager();

        // Back acts only while CreativeLabFragment is in MainContainer; any other fragment or an
        // empty container leaves Back with no effect.
        if (previewFragment instanceof CreativeLabFragment) {

            // This activity finishes and MainActivity starts. overridePendingTransition, called
            // right after startActivity, sets the slide animation for that switch.
            finish();
            Intent intent = new Intent(CreativeLabPreviewActivity.this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }





}
