/*
 * Edits an image received as the intent's URI. Glide loads it, and a mutable copy is shown in a
 * `GPUImageView`. Brightness, contrast, sharpen, saturation and tone-curve filters sit in one
 * `GPUImageFilterGroup`. `applyFilter` changes one filter's value and re-renders the whole group.
 * Three toolbar buttons get option listeners and an export button saves the result. `resetMenus`
 * hides both menus and marks every button "UNSELECTED" in white. A review manager is created over
 * a review service.
 */
package com.ixnezo.aiphotoenhancer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import app.listener2.ExportImageClickListener;
import app.listener2.PrimaryOptionClickListener;
import app.listener2.SecondaryOptionClickListener;
import app.listener2.TertiaryOptionClickListener;

import com.bumptech.glide.load.engine.GlideException;

import com.ixnezo.aiphotoenhancer.R;
import com.ixnezo.aiphotoenhancer.ui.AdjustMenu;
import com.ixnezo.aiphotoenhancer.ui.CurveMenu;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

public class PostProcessActivity extends androidx.appcompat.app.AppCompatActivity implements AdjustMenu.AdjustMenuListener, CurveMenu.CurveMenuListener {

    /**
     * Holds the filters in the order `onCreate` adds them, which is the order in which they are
     * applied to the image.
     */
    public GPUImageFilterGroup filterChain = new GPUImageFilterGroup(null);
    public GPUImageBrightnessFilter brightnessFilter = new GPUImageBrightnessFilter();
    public GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter();
    public GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter();
    public GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
    public GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();

    public review.ReviewManager reviewManager;

    public Uri imageUri;
    /**
     * A mutable copy of the loaded bitmap, set only when Glide reports success; it stays null
     * until then or on failure.
     */
    public Bitmap filteredBitmap;
    public AdjustMenu adjustMenu;
    public CurveMenu curveMenu;
    public ImageButton adjustButton;
    public ImageButton filterButton;
    public ImageButton curveButton;
    public RelativeLayout progressLayout;
    public static final int DEFAULT_FILTER_INDEX = 0;


    public GPUImageView gpuImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_process);

        gpuImageView = findViewById(R.id.gpu_image);

        adjustMenu = findViewById(R.id.adjust_menu);
        adjustMenu.setVisibility(View.INVISIBLE);
        adjustMenu.setListener(this);

        curveMenu = findViewById(R.id.curve_menu);
        curveMenu.setVisibility(View.INVISIBLE);
        curveMenu.setListener(this);

        progressLayout = findViewById(R.id.rl_progress);

        adjustButton = findViewById(R.id.ib_adjust);
        filterButton = findViewById(R.id.ib_filter);
        curveButton = findViewById(R.id.ib_curve);

        ImageButton saveButton = findViewById(R.id.ib_save);
        saveButton.setOnClickListener(new ExportImageClickListener(this));

        // Must come after the three buttons are found, because it sets their tags and tints.
        resetMenus();

        filterChain.addFilter(brightnessFilter);
        filterChain.addFilter(contrastFilter);
        filterChain.addFilter(sharpenFilter);
        filterChain.addFilter(saturationFilter);
        filterChain.addFilter(toneCurveFilter);

        Context context = getApplicationContext();
        // If the application context is null, the activity itself backs the review service.
        if (context == null) context = this;
        review.ReviewService reviewService = new review.ReviewService(context);
        reviewManager = new review.ReviewManager(reviewService);

        adjustButton.setOnClickListener(new PrimaryOptionClickListener(this));
        filterButton.setOnClickListener(new SecondaryOptionClickListener(this));
        curveButton.setOnClickListener(new TertiaryOptionClickListener(this));

        Intent intent = getIntent();
        imageUri = intent.getData();

        // load the image as a bitmap and set a listener for the image readiness
        com.bumptech.glide.RequestBuilder<Bitmap> imageRequestBuilder = com.bumptech.glide.Glide.get(this)
                .getRequestManagerRetriever().get(this)
                .asBitmap()
                .load(imageUri)
                .listener(new com.bumptech.glide.request.RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap res, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource,
                                     boolean isFirstResource) {
                        // this method is called if the bitmap is ready
                        Bitmap bitmap = res;
                        System.out.println("image ready - res : " + bitmap.getWidth() + "x" + bitmap.getHeight());
                        // `copy(..., true)` gives a separate, mutable bitmap for the view instead
                        // of the one Glide returned.
                        filteredBitmap = bitmap.copy(bitmap.getConfig(), true);
                        gpuImageView.setImage(filteredBitmap);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException _e, Object model,
                                     com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                        // this method is called if loading the bitmap fails
                        System.out.println("onLoadFailed : " + _e.getMessage());
                        return false;
                    }
                });

        // submit() keeps the original image size
        imageRequestBuilder.submit();
    }


    public void applyFilter(int filterId, float value) {
        // Cases 2 and 3 both adjust sharpness. The tone curve filter is never changed here. Any
        // other case still re-applies the chain unchanged.
        switch (filterId - 1) {
            case 0:
                // Each field is stored first and then passed back through setFloat, so the stored value
                // and the applied value stay equal.
                brightnessFilter.brightness = value;
                brightnessFilter.setFloat(brightnessFilter.brightnessLocation, brightnessFilter.brightness);
                break;
            case 1:
                contrastFilter.contrast = value;
                contrastFilter.setFloat(contrastFilter.contrastLocation, contrastFilter.contrast);
                break;
            case 2:
            case 3:
                sharpenFilter.sharpness = value;
                sharpenFilter.setFloat(sharpenFilter.sharpnessLocation, sharpenFilter.sharpness);
                break;
            case 4:
                saturationFilter.saturation = value;
                saturationFilter.setFloat(saturationFilter.saturationLocation, saturationFilter.saturation);
                break;
            default:
                break;
        }

        // The same group instance is set on every call, then its merged filter list is rebuilt
        // before the redraw.
        gpuImageView.setFilter(filterChain);
        filterChain.updateMergedFilters();
        gpuImageView.requestRender();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The progress overlay hides 500 ms after each resume, whether or not Glide has finished
        // loading the image.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                PostProcessActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        progressLayout.setVisibility(RelativeLayout.GONE);
                    }
                });

            }
        }, 500);
    }


    /**
     * Resets all menu states.
     */
    public final void resetMenus() {
        // hide menus
        adjustMenu.setVisibility(View.INVISIBLE);

        curveMenu.setVisibility(View.INVISIBLE);

        // reset all tags
        filterButton.setTag("UNSELECTED");
        curveButton.setTag("UNSELECTED");
        adjustButton.setTag("UNSELECTED");

        // White tint for all three buttons matches the unselected tag just set.
        filterButton.setColorFilter(getResources().getColor(R.color.white));
        curveButton.setColorFilter(getResources().getColor(R.color.white));
        adjustButton.setColorFilter(getResources().getColor(R.color.white));
    }


}
