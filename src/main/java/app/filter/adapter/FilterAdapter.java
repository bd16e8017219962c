/*
 * Feeds a list of filter presets to an Android AdapterView, where every row shows the same source
 * bitmap through a GPU filter chosen by that row's preset. getView recycles row views through a
 * holder that caches the row's GPUImageView, then gives that view the shared bitmap and a filter
 * that applyFilter builds fresh on each bind. applyFilter maps the ordinal of the preset's
 * CurveType onto one of 247 cases. These cases cover effects built with fixed values, blend
 * filters returned by ActivityLauncher.create, a lookup filter fed a decoded drawable, and tone
 * curves filled from raw resources by ActivityLauncher.loadToneCurve. Ordinals above 246 end in an
 * IllegalStateException, so the case numbers must keep pace with the declaration order of
 * CurveType.
 */
package app.filter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.draronor.babyboykidsphotosuit.vq1.R;

import app.util.ActivityLauncher;
import app.filter.CurveType;

import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBilateralFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageCGAColorspaceFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageChromaKeyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLaplacianFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageNonMaximumSuppressionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSourceOverBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSphereRefractionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTransformFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWeakPixelInclusionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * Holds its inputs in public fields that callers may read or replace directly. No accessor or
 * check stands between them and getView, so each row is drawn from whatever the fields hold at the
 * moment that row is bound, not at construction time.
 */
public class FilterAdapter extends BaseAdapter {
    /**
     * The caller's list object is stored as given, so items added or removed through the caller's
     * reference change getCount and getItem at once. The AdapterView only redraws its rows after
     * notifyDataSetChanged, as with any BaseAdapter.
     */
    public List<FilterPreset> filterItems;
    /**
     * Used both to inflate row layouts in getView and, through applyFilter, to reach the drawable
     * and raw resources that some filter types load.
     */
    public Context context;
    /**
     * One bitmap reference shared by every row. Replacing this field affects rows bound after the
     * change; rows already on screen keep what their last setImage call gave them until they are
     * bound again.
     */
    public Bitmap sourceImage;
    public int selectedIndex = 0;

    /**
     * Stores the three arguments as given, with no checks. A null list makes getCount throw
     * NullPointerException on the first layout pass, and a null bitmap is passed unchanged to each
     * row's setImage.
     */
    public FilterAdapter(Context context, List<FilterPreset> items, Bitmap bitmap) {
        this.filterItems = items;
        this.context = context;
        this.sourceImage = bitmap;
    }

    @Override
    public int getCount() {
        // Read live from the list on every call, so the count always matches the list's current
        // size rather than its size at construction.
        return filterItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the preset as a plain Object, so code that needs a FilterPreset must cast it
        // back. A position outside the list throws from List.get just as in getView.
        return filterItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so ids are not stable across list changes: after item 0 is
        // removed, the item that used to report id 1 reports id 0.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Binds one row. It reuses view when the AdapterView passes back a recycled row; otherwise
        // it inflates a new one. It then loads the shared bitmap and a newly built filter into
        // that row's GPUImageView. A new filter object is made on every call, including each time
        // a recycled row is rebound while scrolling.
        FilterHolder filterHolder;
        if (view == null) {
            // Inflating with a null root means the layout_ attributes on the row layout's root
            // element get no parent to apply to, so the row takes the layout parameters the
            // AdapterView gives it when it is added.
            view = LayoutInflater.from(context).inflate(R.layout.xpro_bottom_filter, null);
            filterHolder = new FilterHolder();
            // The findViewById lookup runs once per inflated row. Recycled rows reach the same
            // GPUImageView through the tag, which saves a tree search on every bind.
            filterHolder.filterView = (GPUImageView) view.findViewById(R.id.small_filter);
            view.setTag(filterHolder);
        } else {
            // Only rows inflated above carry a FilterHolder tag. A recycled view that came from
            // anywhere else would fail this cast with ClassCastException.
            filterHolder = (FilterHolder) view.getTag();
        }

        // position must lie within 0 to getCount() - 1, or the list lookup throws
        // IndexOutOfBoundsException.
        final FilterPreset preset = filterItems.get(position);
        // Both calls go to the same GPUImageView. Whatever a recycled row showed before, it ends
        // up showing sourceImage through this preset's filter.
        filterHolder.filterView.setImage(sourceImage);
        // preset.curve alone picks the filter. A null curve makes applyFilter throw
        // NullPointerException at curve.ordinal(). A CurveType whose ordinal is above 246 reaches
        // the default case and throws IllegalStateException out of getView.
        filterHolder.filterView.setFilter(applyFilter(context, preset.curve));
        return view;
    }

    /**
     * Per-row cache stored as the row view's tag, holding the one child view the adapter updates.
     * It is an inner, non-static class, so each instance also keeps a reference to the
     * FilterAdapter that created it.
     */
    class FilterHolder {
        public GPUImageView filterView;

        public FilterHolder() {}
    }

    /**
     * Builds the filter for one curve type. It is static and reads no adapter field, so its result
     * depends only on curve and the resources reached through context. Two calls with the same
     * type return two separate objects set up the same way. Every case either assigns a new
     * filter, assigns what ActivityLauncher.create returns, or fills the tone curve filter made at
     * the top.
     */
    private static GPUImageFilter applyFilter(Context context, CurveType curve) {
        // Tone curve filter; it is the result unless another type replaces it
        GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
        // Cases 72 to 246 never assign filter, so they return toneCurveFilter after loadToneCurve has
        // filled it from the raw resource. Any other case that leaves filter unassigned would
        // return an empty tone curve.
        GPUImageFilter filter = toneCurveFilter;
        new GPUImageScreenBlendFilter();

        // Cases follow the declaration order of CurveType
        switch (curve.ordinal()) {
            // Case 0 is the first CurveType constant. The switch reads curve.ordinal() before any
            // case runs, so a null curve has already thrown NullPointerException by this point.
            case 0:
                // Cases 0 to 21 set their effect strength through fixed literals. For example,
                // case 0 passes 2.0 as contrast and case 8 passes 10 to posterize. Nothing else in
                // this method or in getView changes these values afterwards.
                filter = new GPUImageContrastFilter(2.0f);
                break;
            case 1:
                filter = new GPUImageGrayscaleFilter();
                break;
            case 2:
                // filter is declared as GPUImageFilter, so the cast is needed to reach the extra setter. The
                // setter runs right after construction, before the filter is returned.
                filter = new GPUImageSharpenFilter();
                ((GPUImageSharpenFilter) filter).setSharpness(2.0f);
                break;
            case 3:
                // Cases 3 and 9 pass 1.0 and 2.0 to the sepia and gamma constructors. Each literal
                // sets that filter's single parameter once, at construction.
                filter = new GPUImageSepiaFilter(1.0f);
                break;
            case 4:
                filter = new GPUImageSobelEdgeDetection();
                break;
            case 5:
                // The filter is kept in a typed variable because the kernel field and the uniform
                // location used below belong to GPUImage3x3ConvolutionFilter, not to
                // GPUImageFilter.
                GPUImage3x3ConvolutionFilter convolutionFilter = new GPUImage3x3ConvolutionFilter();
                filter = convolutionFilter;
                // The kernel weights the left column -1, -2, -1 and the right column 1, 2, 1, with
                // zeros down the middle. On a patch whose left column is all 0 and right column
                // all 1, the sum is 1 + 2 + 1 = 4. On a patch where all nine values are 0.5, it is
                // 0.5 × (-1 - 2 - 1 + 1 + 2 + 1) = 0. Flat areas therefore sum to zero, while
                // left-to-right changes give large values.
                float[] kernel = {
                        -1.0f, 0.0f, 1.0f,
                        -2.0f, 0.0f, 2.0f,
                        -1.0f, 0.0f, 1.0f,
                };
                // convolutionKernel must hold the new kernel before the next line runs, because that call is
                // handed convolutionKernel and would otherwise get whatever it held before.
                convolutionFilter.convolutionKernel = kernel;
                // The uniform location and the kernel both come from the convolution filter's own
                // fields. The call goes through filter, which refers to that same object.
                filter.setUniformMatrix3f(convolutionFilter.uniformConvolutionMatrix, convolutionFilter.convolutionKernel);
                break;
            case 6:
                // LinkedList keeps insertion order, and the group runs its filters in list order.
                // Contrast at 1.2 runs first, then directional Sobel edge detection on the result,
                // then grayscale on the edge output.
                List<GPUImageFilter> filterList = new LinkedList<>();

                filterList.add(new GPUImageContrastFilter(1.2f));
                filterList.add(new GPUImageDirectionalSobelEdgeDetectionFilter());
                filterList.add(new GPUImageGrayscaleFilter());
                filter = new GPUImageFilterGroup(filterList);
                break;
            case 7:
                filter = new GPUImageEmbossFilter();
                break;
            case 8:
                filter = new GPUImagePosterizeFilter(10);
                break;
            case 9:
                filter = new GPUImageGammaFilter(2.0f);
                break;
            case 10:
                // Case 10 gives the brightness filter 1.5, and case 12 gives the hue filter 90.0.
                // To change how these types look, only these literals need editing.
                filter = new GPUImageBrightnessFilter(1.5f);
                break;
            case 11:
                filter = new GPUImageColorInvertFilter();
                break;
            case 12:
                filter = new GPUImageHueFilter(90.0f);
                break;
            case 13:
                filter = new GPUImagePixelationFilter();
                break;
            case 14:
                // Cases 14 to 20 also pass fixed constructor arguments: 1.0 for saturation, 0.0
                // for exposure, 0.0 and 1.0 for highlight-shadow, 1.0 for opacity, 1.0 per channel
                // for RGB, and 5000.0 with 0.0 for white balance.
                filter = new GPUImageSaturationFilter(1.0f);
                break;
            case 15:
                filter = new GPUImageExposureFilter(0.0f);
                break;
            case 16:
                filter = new GPUImageHighlightShadowFilter(0.0f, 1.0f);
                break;
            case 17:
                // The four-element array is built inline, so each call gets its own array object.
                // The first argument, 1.0, goes to the filter's intensity.
                filter = new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1});
                break;
            case 18:
                filter = new GPUImageOpacityFilter(1.0f);
                break;
            case 19:
                filter = new GPUImageRGBFilter(1.0f, 1.0f, 1.0f);
                break;
            case 20:
                filter = new GPUImageWhiteBalanceFilter(5000.0f, 0.0f);
                break;
            case 21:
                // PointF(0.5, 0.5) is the middle of the image in the library's normalized 0 to 1
                // coordinates. The three-element array and the two trailing floats, 0.3 and 0.75,
                // go to the vignette's colour, start and end parameters in that order.
                filter = new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0.0f, 0f, 0.0f}, 0.3f, 0.75f);
                break;
            case 22:
                // Cases 22 to 45 take their filter from ActivityLauncher.create, giving it the
                // context and one blend filter class. Whatever it returns becomes the result, and
                // this method sets nothing further on it.
                filter = ActivityLauncher.create(context, GPUImageColorBurnBlendFilter.class);
                break;
            case 23:
                filter = ActivityLauncher.create(context, GPUImageColorDodgeBlendFilter.class);
                break;
            case 24:
                filter = ActivityLauncher.create(context, GPUImageDarkenBlendFilter.class);
                break;
            case 25:
                filter = ActivityLauncher.create(context, GPUImageDifferenceBlendFilter.class);
                break;
            case 26:
                filter = ActivityLauncher.create(context, GPUImageDissolveBlendFilter.class);
                break;
            case 27:
                filter = ActivityLauncher.create(context, GPUImageExclusionBlendFilter.class);
                break;
            case 28:
                filter = ActivityLauncher.create(context, GPUImageSourceOverBlendFilter.class);
                break;
            case 29:
                filter = ActivityLauncher.create(context, GPUImageHardLightBlendFilter.class);
                break;
            case 30:
                filter = ActivityLauncher.create(context, GPUImageLightenBlendFilter.class);
                break;
            case 31:
                filter = ActivityLauncher.create(context, GPUImageAddBlendFilter.class);
                break;
            case 32:
                filter = ActivityLauncher.create(context, GPUImageDivideBlendFilter.class);
                break;
            case 33:
                filter = ActivityLauncher.create(context, GPUImageMultiplyBlendFilter.class);
                break;
            case 34:
                filter = ActivityLauncher.create(context, GPUImageOverlayBlendFilter.class);
                break;
            case 35:
                filter = ActivityLauncher.create(context, GPUImageScreenBlendFilter.class);
                break;
            case 36:
                // These 24 blend cases differ only in the class literal. The assignment compiles
                // without a cast because create's return type fits GPUImageFilter.
                filter = ActivityLauncher.create(context, GPUImageAlphaBlendFilter.class);
                break;
            case 37:
                filter = ActivityLauncher.create(context, GPUImageColorBlendFilter.class);
                break;
            case 38:
                filter = ActivityLauncher.create(context, GPUImageHueBlendFilter.class);
                break;
            case 39:
                filter = ActivityLauncher.create(context, GPUImageSaturationBlendFilter.class);
                break;
            case 40:
                filter = ActivityLauncher.create(context, GPUImageLuminosityBlendFilter.class);
                break;
            case 41:
                filter = ActivityLauncher.create(context, GPUImageLinearBurnBlendFilter.class);
                break;
            case 42:
                filter = ActivityLauncher.create(context, GPUImageSoftLightBlendFilter.class);
                break;
            case 43:
                filter = ActivityLauncher.create(context, GPUImageSubtractBlendFilter.class);
                break;
            case 44:
                filter = ActivityLauncher.create(context, GPUImageChromaKeyBlendFilter.class);
                break;
            case 45:
                filter = ActivityLauncher.create(context, GPUImageNormalBlendFilter.class);
                break;
            case 46:
                // Case 46 is the only case that reads a drawable. The lookup image is decoded anew
                // from R.drawable.lookup_amatorka on every call, so each row bound with this type
                // gets its own decoded bitmap.
                filter = new GPUImageLookupFilter();
                // The decoded bitmap is attached to the filter before the switch exits, so the
                // lookup filter is returned already holding its table image.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_amatorka);
                ((GPUImageLookupFilter) filter).setBitmap(bitmap);
                break;
            case 47:
                // Cases 47 to 70 call constructors with no arguments, so each effect runs with the
                // library's own defaults. Case 67 is the only one of them that changes a setting
                // after construction.
                filter = new GPUImageGaussianBlurFilter();
                break;
            case 48:
                filter = new GPUImageCrosshatchFilter();
                break;
            case 49:
                filter = new GPUImageBoxBlurFilter();
                break;
            case 50:
                filter = new GPUImageCGAColorspaceFilter();
                break;
            case 51:
                filter = new GPUImageDilationFilter();
                break;
            case 52:
                filter = new GPUImageKuwaharaFilter();
                break;
            case 53:
                filter = new GPUImageRGBDilationFilter();
                break;
            case 54:
                filter = new GPUImageSketchFilter();
                break;
            case 55:
                filter = new GPUImageToonFilter();
                break;
            case 56:
                filter = new GPUImageSmoothToonFilter();
                break;
            case 57:
                filter = new GPUImageBulgeDistortionFilter();
                break;
            case 58:
                filter = new GPUImageGlassSphereFilter();
                break;
            case 59:
                filter = new GPUImageHazeFilter();
                break;
            case 60:
                filter = new GPUImageLaplacianFilter();
                break;
            case 61:
                filter = new GPUImageNonMaximumSuppressionFilter();
                break;
            case 62:
                filter = new GPUImageSphereRefractionFilter();
                break;
            case 63:
                // The distortion types at cases 57, 58, 62 and 63 (bulge, glass sphere, sphere
                // refraction and swirl) also take no arguments here. Their centre and radius
                // therefore stay at the library defaults for every image.
                filter = new GPUImageSwirlFilter();
                break;
            case 64:
                filter = new GPUImageWeakPixelInclusionFilter();
                break;
            case 65:
                filter = new GPUImageFalseColorFilter();
                break;
            case 66:
                filter = new GPUImageColorBalanceFilter();
                break;
            case 67:
                filter = new GPUImageLevelsFilter();
                ((GPUImageLevelsFilter) filter).setMin(0f, 3f, 1f);
                break;
            case 68:
                filter = new GPUImageBilateralFilter();
                break;
            case 69:
                filter = new GPUImageHalftoneFilter();
                break;
            case 70:
                filter = new GPUImageTransformFilter();
                break;
            case 71:
                // A bare GPUImageFilter draws its input without any effect, so this type shows
                // sourceImage unchanged.
                filter = new GPUImageFilter();
                break;
            // The remaining types load a curve from a raw resource into the tone curve filter
            case 72:
                // Cases 72 to 117 use raw resources with word names: case 72 reads R.raw.afterglow
                // and case 117 reads R.raw.ivorybow. Each case must sit at the same ordinal as its
                // CurveType constant, or a preset would show another preset's curve.
                ActivityLauncher.loadToneCurve(context, R.raw.afterglow, toneCurveFilter);
                break;
            case 73:
                ActivityLauncher.loadToneCurve(context, R.raw.alice_in_wonderland, toneCurveFilter);
                break;
            case 74:
                ActivityLauncher.loadToneCurve(context, R.raw.ambers, toneCurveFilter);
                break;
            case 75:
                ActivityLauncher.loadToneCurve(context, R.raw.august_march, toneCurveFilter);
                break;
            case 76:
                ActivityLauncher.loadToneCurve(context, R.raw.aurora, toneCurveFilter);
                break;
            case 77:
                ActivityLauncher.loadToneCurve(context, R.raw.blood_orange, toneCurveFilter);
                break;
            case 78:
                ActivityLauncher.loadToneCurve(context, R.raw.blue_poppies, toneCurveFilter);
                break;
            case 79:
                ActivityLauncher.loadToneCurve(context, R.raw.blue_yellow_field, toneCurveFilter);
                break;
            case 80:
                ActivityLauncher.loadToneCurve(context, R.raw.carousel, toneCurveFilter);
                break;
            case 81:
                ActivityLauncher.loadToneCurve(context, R.raw.cold_desert, toneCurveFilter);
                break;
            case 82:
                ActivityLauncher.loadToneCurve(context, R.raw.cold_heart, toneCurveFilter);
                break;
            case 83:
                ActivityLauncher.loadToneCurve(context, R.raw.daisyspell, toneCurveFilter);
                break;
            case 84:
                ActivityLauncher.loadToneCurve(context, R.raw.digital_film, toneCurveFilter);
                break;
            case 85:
                ActivityLauncher.loadToneCurve(context, R.raw.documentary, toneCurveFilter);
                break;
            case 86:
                ActivityLauncher.loadToneCurve(context, R.raw.electric, toneCurveFilter);
                break;
            case 87:
                ActivityLauncher.loadToneCurve(context, R.raw.ghosts_in_your_head, toneCurveFilter);
                break;
            case 88:
                ActivityLauncher.loadToneCurve(context, R.raw.goldvase, toneCurveFilter);
                break;
            case 89:
                ActivityLauncher.loadToneCurve(context, R.raw.good_luck_charm, toneCurveFilter);
                break;
            case 90:
                ActivityLauncher.loadToneCurve(context, R.raw.green_envy, toneCurveFilter);
                break;
            case 91:
                ActivityLauncher.loadToneCurve(context, R.raw.humming_bees, toneCurveFilter);
                break;
            case 92:
                ActivityLauncher.loadToneCurve(context, R.raw.hummingbirds, toneCurveFilter);
                break;
            case 93:
                ActivityLauncher.loadToneCurve(context, R.raw.kiss_kiss, toneCurveFilter);
                break;
            case 94:
                ActivityLauncher.loadToneCurve(context, R.raw.left_hand_blues, toneCurveFilter);
                break;
            case 95:
                // These cases differ only in the resource id. Inserting or moving a CurveType
                // constant shifts every later ordinal by one, so adding a curve means adding a
                // constant and a case at the same position.
                ActivityLauncher.loadToneCurve(context, R.raw.light_parades, toneCurveFilter);
                break;
            case 96:
                ActivityLauncher.loadToneCurve(context, R.raw.lullabye, toneCurveFilter);
                break;
            case 97:
                ActivityLauncher.loadToneCurve(context, R.raw.midnight_hour, toneCurveFilter);
                break;
            case 98:
                ActivityLauncher.loadToneCurve(context, R.raw.moth_wings, toneCurveFilter);
                break;
            case 99:
                ActivityLauncher.loadToneCurve(context, R.raw.old_postcards, toneCurveFilter);
                break;
            case 100:
                ActivityLauncher.loadToneCurve(context, R.raw.old_postcards_ii, toneCurveFilter);
                break;
            case 101:
                ActivityLauncher.loadToneCurve(context, R.raw.peacock_feathers, toneCurveFilter);
                break;
            case 102:
                ActivityLauncher.loadToneCurve(context, R.raw.pistol, toneCurveFilter);
                break;
            case 103:
                ActivityLauncher.loadToneCurve(context, R.raw.ragdoll, toneCurveFilter);
                break;
            case 104:
                ActivityLauncher.loadToneCurve(context, R.raw.rivers_and_rain, toneCurveFilter);
                break;
            case 105:
                ActivityLauncher.loadToneCurve(context, R.raw.rose_thorns_one, toneCurveFilter);
                break;
            case 106:
                // rose_thorns_one and rose_thorns_two sit at consecutive ordinals, 105 and 106.
                // Swapping their constants in CurveType without swapping these cases would swap
                // the curves those presets show.
                ActivityLauncher.loadToneCurve(context, R.raw.rose_thorns_two, toneCurveFilter);
                break;
            case 107:
                ActivityLauncher.loadToneCurve(context, R.raw.set_you_free, toneCurveFilter);
                break;
            case 108:
                ActivityLauncher.loadToneCurve(context, R.raw.snow_white, toneCurveFilter);
                break;
            case 109:
                ActivityLauncher.loadToneCurve(context, R.raw.sparks, toneCurveFilter);
                break;
            case 110:
                ActivityLauncher.loadToneCurve(context, R.raw.toes_in_the_ocean, toneCurveFilter);
                break;
            case 111:
                ActivityLauncher.loadToneCurve(context, R.raw.twin_lungs, toneCurveFilter);
                break;
            case 112:
                ActivityLauncher.loadToneCurve(context, R.raw.tz_curves_s, toneCurveFilter);
                break;
            case 113:
                ActivityLauncher.loadToneCurve(context, R.raw.wild_at_heart, toneCurveFilter);
                break;
            case 114:
                ActivityLauncher.loadToneCurve(context, R.raw.window_warmth, toneCurveFilter);
                break;
            case 115:
                ActivityLauncher.loadToneCurve(context, R.raw.lemonpell, toneCurveFilter);
                break;
            case 116:
                ActivityLauncher.loadToneCurve(context, R.raw.oldpoppy, toneCurveFilter);
                break;
            case 117:
                ActivityLauncher.loadToneCurve(context, R.raw.ivorybow, toneCurveFilter);
                break;
            case 118:
                // From here on, the resource number is the case number minus 117: case 118 loads
                // cv1, case 200 loads cv83 and case 246 loads cv129.
                ActivityLauncher.loadToneCurve(context, R.raw.cv1, toneCurveFilter);
                break;
            case 119:
                ActivityLauncher.loadToneCurve(context, R.raw.cv2, toneCurveFilter);
                break;
            case 120:
                ActivityLauncher.loadToneCurve(context, R.raw.cv3, toneCurveFilter);
                break;
            case 121:
                ActivityLauncher.loadToneCurve(context, R.raw.cv4, toneCurveFilter);
                break;
            case 122:
                ActivityLauncher.loadToneCurve(context, R.raw.cv5, toneCurveFilter);
                break;
            case 123:
                ActivityLauncher.loadToneCurve(context, R.raw.cv6, toneCurveFilter);
                break;
            case 124:
                ActivityLauncher.loadToneCurve(context, R.raw.cv7, toneCurveFilter);
                break;
            case 125:
                ActivityLauncher.loadToneCurve(context, R.raw.cv8, toneCurveFilter);
                break;
            case 126:
                ActivityLauncher.loadToneCurve(context, R.raw.cv9, toneCurveFilter);
                break;
            case 127:
                ActivityLauncher.loadToneCurve(context, R.raw.cv10, toneCurveFilter);
                break;
            case 128:
                ActivityLauncher.loadToneCurve(context, R.raw.cv11, toneCurveFilter);
                break;
            case 129:
                ActivityLauncher.loadToneCurve(context, R.raw.cv12, toneCurveFilter);
                break;
            case 130:
                ActivityLauncher.loadToneCurve(context, R.raw.cv13, toneCurveFilter);
                break;
            case 131:
                ActivityLauncher.loadToneCurve(context, R.raw.cv14, toneCurveFilter);
                break;
            case 132:
                ActivityLauncher.loadToneCurve(context, R.raw.cv15, toneCurveFilter);
                break;
            case 133:
                ActivityLauncher.loadToneCurve(context, R.raw.cv16, toneCurveFilter);
                break;
            case 134:
                ActivityLauncher.loadToneCurve(context, R.raw.cv17, toneCurveFilter);
                break;
            case 135:
                ActivityLauncher.loadToneCurve(context, R.raw.cv18, toneCurveFilter);
                break;
            case 136:
                ActivityLauncher.loadToneCurve(context, R.raw.cv19, toneCurveFilter);
                break;
            case 137:
                ActivityLauncher.loadToneCurve(context, R.raw.cv20, toneCurveFilter);
                break;
            case 138:
                ActivityLauncher.loadToneCurve(context, R.raw.cv21, toneCurveFilter);
                break;
            case 139:
                ActivityLauncher.loadToneCurve(context, R.raw.cv22, toneCurveFilter);
                break;
            case 140:
                ActivityLauncher.loadToneCurve(context, R.raw.cv23, toneCurveFilter);
                break;
            case 141:
                ActivityLauncher.loadToneCurve(context, R.raw.cv24, toneCurveFilter);
                break;
            case 142:
                ActivityLauncher.loadToneCurve(context, R.raw.cv25, toneCurveFilter);
                break;
            case 143:
                ActivityLauncher.loadToneCurve(context, R.raw.cv26, toneCurveFilter);
                break;
            case 144:
                ActivityLauncher.loadToneCurve(context, R.raw.cv27, toneCurveFilter);
                break;
            case 145:
                ActivityLauncher.loadToneCurve(context, R.raw.cv28, toneCurveFilter);
                break;
            case 146:
                ActivityLauncher.loadToneCurve(context, R.raw.cv29, toneCurveFilter);
                break;
            case 147:
                ActivityLauncher.loadToneCurve(context, R.raw.cv30, toneCurveFilter);
                break;
            case 148:
                ActivityLauncher.loadToneCurve(context, R.raw.cv31, toneCurveFilter);
                break;
            case 149:
                ActivityLauncher.loadToneCurve(context, R.raw.cv32, toneCurveFilter);
                break;
            case 150:
                ActivityLauncher.loadToneCurve(context, R.raw.cv33, toneCurveFilter);
                break;
            case 151:
                ActivityLauncher.loadToneCurve(context, R.raw.cv34, toneCurveFilter);
                break;
            case 152:
                // This method does not check what loadToneCurve did. On every path through these
                // cases it returns the same toneCurveFilter it passed in.
                ActivityLauncher.loadToneCurve(context, R.raw.cv35, toneCurveFilter);
                break;
            case 153:
                ActivityLauncher.loadToneCurve(context, R.raw.cv36, toneCurveFilter);
                break;
            case 154:
                ActivityLauncher.loadToneCurve(context, R.raw.cv37, toneCurveFilter);
                break;
            case 155:
                ActivityLauncher.loadToneCurve(context, R.raw.cv38, toneCurveFilter);
                break;
            case 156:
                ActivityLauncher.loadToneCurve(context, R.raw.cv39, toneCurveFilter);
                break;
            case 157:
                ActivityLauncher.loadToneCurve(context, R.raw.cv40, toneCurveFilter);
                break;
            case 158:
                ActivityLauncher.loadToneCurve(context, R.raw.cv41, toneCurveFilter);
                break;
            case 159:
                ActivityLauncher.loadToneCurve(context, R.raw.cv42, toneCurveFilter);
                break;
            case 160:
                ActivityLauncher.loadToneCurve(context, R.raw.cv43, toneCurveFilter);
                break;
            case 161:
                ActivityLauncher.loadToneCurve(context, R.raw.cv44, toneCurveFilter);
                break;
            case 162:
                ActivityLauncher.loadToneCurve(context, R.raw.cv45, toneCurveFilter);
                break;
            case 163:
                ActivityLauncher.loadToneCurve(context, R.raw.cv46, toneCurveFilter);
                break;
            case 164:
                ActivityLauncher.loadToneCurve(context, R.raw.cv47, toneCurveFilter);
                break;
            case 165:
                ActivityLauncher.loadToneCurve(context, R.raw.cv48, toneCurveFilter);
                break;
            case 166:
                ActivityLauncher.loadToneCurve(context, R.raw.cv49, toneCurveFilter);
                break;
            case 167:
                ActivityLauncher.loadToneCurve(context, R.raw.cv50, toneCurveFilter);
                break;
            case 168:
                ActivityLauncher.loadToneCurve(context, R.raw.cv51, toneCurveFilter);
                break;
            case 169:
                ActivityLauncher.loadToneCurve(context, R.raw.cv52, toneCurveFilter);
                break;
            case 170:
                ActivityLauncher.loadToneCurve(context, R.raw.cv53, toneCurveFilter);
                break;
            case 171:
                ActivityLauncher.loadToneCurve(context, R.raw.cv54, toneCurveFilter);
                break;
            case 172:
                // No state carries over between calls. Each call makes a fresh toneCurveFilter
                // before the switch, so loading cv55 here never changes a filter returned earlier
                // for another row.
                ActivityLauncher.loadToneCurve(context, R.raw.cv55, toneCurveFilter);
                break;
            case 173:
                ActivityLauncher.loadToneCurve(context, R.raw.cv56, toneCurveFilter);
                break;
            case 174:
                ActivityLauncher.loadToneCurve(context, R.raw.cv57, toneCurveFilter);
                break;
            case 175:
                ActivityLauncher.loadToneCurve(context, R.raw.cv58, toneCurveFilter);
                break;
            case 176:
                ActivityLauncher.loadToneCurve(context, R.raw.cv59, toneCurveFilter);
                break;
            case 177:
                ActivityLauncher.loadToneCurve(context, R.raw.cv60, toneCurveFilter);
                break;
            case 178:
                ActivityLauncher.loadToneCurve(context, R.raw.cv61, toneCurveFilter);
                break;
            case 179:
                ActivityLauncher.loadToneCurve(context, R.raw.cv62, toneCurveFilter);
                break;
            case 180:
                ActivityLauncher.loadToneCurve(context, R.raw.cv63, toneCurveFilter);
                break;
            case 181:
                ActivityLauncher.loadToneCurve(context, R.raw.cv64, toneCurveFilter);
                break;
            case 182:
                ActivityLauncher.loadToneCurve(context, R.raw.cv65, toneCurveFilter);
                break;
            case 183:
                ActivityLauncher.loadToneCurve(context, R.raw.cv66, toneCurveFilter);
                break;
            case 184:
                ActivityLauncher.loadToneCurve(context, R.raw.cv67, toneCurveFilter);
                break;
            case 185:
                ActivityLauncher.loadToneCurve(context, R.raw.cv68, toneCurveFilter);
                break;
            case 186:
                ActivityLauncher.loadToneCurve(context, R.raw.cv69, toneCurveFilter);
                break;
            case 187:
                ActivityLauncher.loadToneCurve(context, R.raw.cv70, toneCurveFilter);
                break;
            case 188:
                ActivityLauncher.loadToneCurve(context, R.raw.cv71, toneCurveFilter);
                break;
            case 189:
                ActivityLauncher.loadToneCurve(context, R.raw.cv72, toneCurveFilter);
                break;
            case 190:
                ActivityLauncher.loadToneCurve(context, R.raw.cv73, toneCurveFilter);
                break;
            case 191:
                ActivityLauncher.loadToneCurve(context, R.raw.cv74, toneCurveFilter);
                break;
            case 192:
                ActivityLauncher.loadToneCurve(context, R.raw.cv75, toneCurveFilter);
                break;
            case 193:
                ActivityLauncher.loadToneCurve(context, R.raw.cv76, toneCurveFilter);
                break;
            case 194:
                ActivityLauncher.loadToneCurve(context, R.raw.cv77, toneCurveFilter);
                break;
            case 195:
                ActivityLauncher.loadToneCurve(context, R.raw.cv78, toneCurveFilter);
                break;
            case 196:
                ActivityLauncher.loadToneCurve(context, R.raw.cv79, toneCurveFilter);
                break;
            case 197:
                ActivityLauncher.loadToneCurve(context, R.raw.cv80, toneCurveFilter);
                break;
            case 198:
                ActivityLauncher.loadToneCurve(context, R.raw.cv81, toneCurveFilter);
                break;
            case 199:
                ActivityLauncher.loadToneCurve(context, R.raw.cv82, toneCurveFilter);
                break;
            case 200:
                ActivityLauncher.loadToneCurve(context, R.raw.cv83, toneCurveFilter);
                break;
            case 201:
                ActivityLauncher.loadToneCurve(context, R.raw.cv84, toneCurveFilter);
                break;
            case 202:
                ActivityLauncher.loadToneCurve(context, R.raw.cv85, toneCurveFilter);
                break;
            case 203:
                ActivityLauncher.loadToneCurve(context, R.raw.cv86, toneCurveFilter);
                break;
            case 204:
                ActivityLauncher.loadToneCurve(context, R.raw.cv87, toneCurveFilter);
                break;
            case 205:
                ActivityLauncher.loadToneCurve(context, R.raw.cv88, toneCurveFilter);
                // getView calls applyFilter on every bind, so loadToneCurve runs again each time
                // one of these rows is shown. Nothing caches the filled curve between rows or
                // between binds.
                break;
            case 206:
                ActivityLauncher.loadToneCurve(context, R.raw.cv89, toneCurveFilter);
                break;
            case 207:
                ActivityLauncher.loadToneCurve(context, R.raw.cv90, toneCurveFilter);
                break;
            case 208:
                ActivityLauncher.loadToneCurve(context, R.raw.cv91, toneCurveFilter);
                break;
            case 209:
                ActivityLauncher.loadToneCurve(context, R.raw.cv92, toneCurveFilter);
                break;
            case 210:
                ActivityLauncher.loadToneCurve(context, R.raw.cv93, toneCurveFilter);
                break;
            case 211:
                ActivityLauncher.loadToneCurve(context, R.raw.cv94, toneCurveFilter);
                break;
            case 212:
                ActivityLauncher.loadToneCurve(context, R.raw.cv95, toneCurveFilter);
                break;
            case 213:
                ActivityLauncher.loadToneCurve(context, R.raw.cv96, toneCurveFilter);
                break;
            case 214:
                ActivityLauncher.loadToneCurve(context, R.raw.cv97, toneCurveFilter);
                break;
            case 215:
                ActivityLauncher.loadToneCurve(context, R.raw.cv98, toneCurveFilter);
                break;
            case 216:
                ActivityLauncher.loadToneCurve(context, R.raw.cv99, toneCurveFilter);
                break;
            case 217:
                ActivityLauncher.loadToneCurve(context, R.raw.cv100, toneCurveFilter);
                break;
            case 218:
                ActivityLauncher.loadToneCurve(context, R.raw.cv101, toneCurveFilter);
                break;
            case 219:
                ActivityLauncher.loadToneCurve(context, R.raw.cv102, toneCurveFilter);
                break;
            case 220:
                ActivityLauncher.loadToneCurve(context, R.raw.cv103, toneCurveFilter);
                break;
            case 221:
                ActivityLauncher.loadToneCurve(context, R.raw.cv104, toneCurveFilter);
                break;
            case 222:
                ActivityLauncher.loadToneCurve(context, R.raw.cv105, toneCurveFilter);
                break;
            case 223:
                ActivityLauncher.loadToneCurve(context, R.raw.cv106, toneCurveFilter);
                break;
            case 224:
                ActivityLauncher.loadToneCurve(context, R.raw.cv107, toneCurveFilter);
                break;
            case 225:
                ActivityLauncher.loadToneCurve(context, R.raw.cv108, toneCurveFilter);
                break;
            case 226:
                ActivityLauncher.loadToneCurve(context, R.raw.cv109, toneCurveFilter);
                break;
            case 227:
                ActivityLauncher.loadToneCurve(context, R.raw.cv110, toneCurveFilter);
                break;
            case 228:
                ActivityLauncher.loadToneCurve(context, R.raw.cv111, toneCurveFilter);
                break;
            case 229:
                ActivityLauncher.loadToneCurve(context, R.raw.cv112, toneCurveFilter);
                break;
            case 230:
                ActivityLauncher.loadToneCurve(context, R.raw.cv113, toneCurveFilter);
                break;
            case 231:
                ActivityLauncher.loadToneCurve(context, R.raw.cv114, toneCurveFilter);
                break;
            case 232:
                ActivityLauncher.loadToneCurve(context, R.raw.cv115, toneCurveFilter);
                break;
            case 233:
                ActivityLauncher.loadToneCurve(context, R.raw.cv116, toneCurveFilter);
                break;
            case 234:
                ActivityLauncher.loadToneCurve(context, R.raw.cv117, toneCurveFilter);
                break;
            case 235:
                ActivityLauncher.loadToneCurve(context, R.raw.cv118, toneCurveFilter);
                break;
            case 236:
                ActivityLauncher.loadToneCurve(context, R.raw.cv119, toneCurveFilter);
                break;
            case 237:
                ActivityLauncher.loadToneCurve(context, R.raw.cv120, toneCurveFilter);
                break;
            case 238:
                ActivityLauncher.loadToneCurve(context, R.raw.cv121, toneCurveFilter);
                break;
            case 239:
                // Follows the minus-117 rule: 239 − 117 = 122, so this case loads R.raw.cv122.
                ActivityLauncher.loadToneCurve(context, R.raw.cv122, toneCurveFilter);
                break;
            case 240:
                ActivityLauncher.loadToneCurve(context, R.raw.cv123, toneCurveFilter);
                break;
            case 241:
                ActivityLauncher.loadToneCurve(context, R.raw.cv124, toneCurveFilter);
                break;
            case 242:
                ActivityLauncher.loadToneCurve(context, R.raw.cv125, toneCurveFilter);
                break;
            case 243:
                ActivityLauncher.loadToneCurve(context, R.raw.cv126, toneCurveFilter);
                break;
            case 244:
                ActivityLauncher.loadToneCurve(context, R.raw.cv127, toneCurveFilter);
                break;
            case 245:
                ActivityLauncher.loadToneCurve(context, R.raw.cv128, toneCurveFilter);
                break;
            case 246:
                // Case 246 is the highest ordinal handled. A CurveType with more than 247
                // constants would send ordinal 247 and above to default.
                ActivityLauncher.loadToneCurve(context, R.raw.cv129, toneCurveFilter);
                break;
            default:
                // Reached only by ordinals above 246, since ordinal() is never negative. The
                // exception leaves getView, so a preset with such a type stops its row from being
                // bound.
                throw new IllegalStateException("No filter of that type!");
        }
        // No reference to the result is kept in this class; getView passes it straight to the
        // row's setFilter.
        return filter;
    }

}
