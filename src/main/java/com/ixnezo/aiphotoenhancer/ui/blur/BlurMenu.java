/*
 * Builds a blur picker panel holding a row of option thumbnails and an intensity slider. After
 * setOriginalBitmap gets an image, it renders one blurred preview per blur mode with GPUImage and
 * adds each preview as a clickable FilterView. A thumbnail tap and a slider move both send the
 * current mode and intensity to the option listener. selectedOption and sliderValue are the state
 * that the thumbnail clicks and BlurSliderListener share. Both paths do nothing until
 * setOptionListener has supplied a listener.
 */
package com.ixnezo.aiphotoenhancer.ui.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.slider.Slider;
import com.ixnezo.aiphotoenhancer.R;
import com.ixnezo.aiphotoenhancer.activity.PortraitModeActivity;
import com.ixnezo.aiphotoenhancer.ui.library.FilterView;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import app.filter.Filter;

import jp.co.cyberagent.android.gpuimage.SetFilterTask;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageZoomBlurFilter;

import store.ImageStore;

public class BlurMenu extends RelativeLayout {
    public LinearLayout blurOptionsLayout;
    public BlurOptionListener optionListener;

    public Bitmap scaledBitmap;

    /**
     * Starts at GAUSSIAN and 5, so a slider move before any thumbnail tap applies Gaussian blur,
     * and a thumbnail tap before any slider move sends 5.
     */
    public BlurMode selectedOption = BlurMode.GAUSSIAN;
    /**
     * Last intensity sent to the listener; BlurSliderListener measures each new slider value
     * against it and overwrites it only when a change is applied.
     */
    public Float sliderValue = 5f;
    /**
     * Parallel to optionNames: index i in both arrays describes the same thumbnail, so the two
     * must keep the same length and order.
     */
    public BlurMode[] options = new BlurMode[] {
        BlurMode.GAUSSIAN,
        BlurMode.BOX,
        BlurMode.ZOOM,
        BlurMode.BILATERAL
    };
    public String[] optionNames = new String[] {
            "GAUSSIAN",
            "BOX",
            "ZOOM",
            "BILATERAL"
    };

    public BlurMenu(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.blur_menu, this);

        blurOptionsLayout = findViewById(R.id.linear_blur);
        Slider slider = findViewById(R.id.slider_intensity);
        slider.addOnChangeListener(new BlurSliderListener(this));
    }

    /**
     * Works on a mutable copy of the given bitmap. Each call appends another full set of
     * thumbnails to blurOptionsLayout, because no existing views are removed first.
     */
    public void setOriginalBitmap(Bitmap originalBitmap) {
        Bitmap storedBitmap = ImageStore.bitmap;
        Bitmap bitmap =  originalBitmap.copy(originalBitmap.getConfig(), true);
        Integer maxSize = 500;

        // Shrink the preview until both sides fit the maximum size
        while (bitmap.getWidth() > maxSize || bitmap.getHeight() > maxSize) {
            // Each pass rescales originalBitmap, not the previous result, to 90% of the current
            // size. For example, 600x400 becomes 540x360 and then 486x324, where the loop stops
            // after two passes. A bitmap within 500 on both sides skips the loop and keeps the
            // copy.
            Float scaleFactor = 0.9f;
            bitmap = Bitmap.createScaledBitmap(originalBitmap,
                    (int)(bitmap.getWidth() * scaleFactor),
                    (int)(bitmap.getHeight() * scaleFactor),
                    true);
        }
        this.scaledBitmap = bitmap;

        for (int i = 0; i < options.length; i++) {
            FilterView filterView = new FilterView(getContext(), true);

            // Each thumbnail gets its own GPUImage over the same scaledBitmap, so every mode is
            // rendered from the identical preview.
            GPUImage gpuImage = new GPUImage(getContext());
            gpuImage.setImage(scaledBitmap);

            switch (options[i]) {
                case GAUSSIAN: {
                    GPUImageGaussianBlurFilter filter = new GPUImageGaussianBlurFilter();
                    filter.setBlurSize(2f);
                    // The fixed blur size 2 applies only to thumbnails and does not depend on the
                    // slider. The filter is stored on the GPUImage, queued to its renderer with
                    // runOnDraw, and a render is requested before the bitmap is read back below.
                    gpuImage.filter = filter;

                    SetFilterTask setFilterTask = new SetFilterTask(gpuImage.renderer, filter);
                    gpuImage.renderer.runOnDraw(setFilterTask);
                    gpuImage.requestRender();

                    break;
                }

                case BOX: {
                    GPUImageBoxBlurFilter filter = new GPUImageBoxBlurFilter();
                    filter.setBlurSize(2f);
                    gpuImage.filter = filter;

                    SetFilterTask setFilterTask = new SetFilterTask(gpuImage.renderer, filter);
                    gpuImage.renderer.runOnDraw(setFilterTask);
                    gpuImage.requestRender();

                    break;
                }

                case ZOOM: {
                    GPUImageZoomBlurFilter filter = new GPUImageZoomBlurFilter();
                    filter.setBlurSize(2f);
                    gpuImage.filter = filter;

                    SetFilterTask setFilterTask = new SetFilterTask(gpuImage.renderer, filter);
                    gpuImage.renderer.runOnDraw(setFilterTask);
                    gpuImage.requestRender();

                    break;
                }

                case BILATERAL: {
                    GPUImageGaussianBlurFilter filter = new GPUImageGaussianBlurFilter();
                    filter.setBlurSize(2f);
                    gpuImage.filter = filter;

                    SetFilterTask setFilterTask = new SetFilterTask(gpuImage.renderer, filter);
                    gpuImage.renderer.runOnDraw(setFilterTask);
                    gpuImage.requestRender();

                    break;
                }
            }

            // The filtered preview becomes the thumbnail image through Filter and
            // FilterView.setRes, which sizes the view from this bitmap's pixel size.
            Bitmap blurBitmap = gpuImage.getBitmapWithFilterApplied();
            Filter blurFilter = new Filter(blurBitmap);
            blurFilter.title = optionNames[i];
            blurFilter.blurOption = options[i];

            filterView.setRes(blurFilter);

            filterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionListener != null) {
                        // The mode comes from the clicked view's Filter rather than the loop
                        // index, and it is sent together with the current slider value.
                        selectedOption = filterView.res.blurOption;
                        ((PortraitModeActivity) optionListener).applyBlur(selectedOption, sliderValue);
                    }
                }
            });

            blurOptionsLayout.addView(filterView);
        }
    }

    public void setOptionListener(BlurOptionListener listener) {
        this.optionListener = listener;
    }

    /**
     * Changes only the mode that later slider moves use; it does not notify the listener.
     */
    public void setSelectedBlurOption(BlurMode option) {
        selectedOption = option;
    }

    /**
     * Receives the chosen mode and value. Callers still cast it to PortraitModeActivity to reach
     * applyBlur.
     */
    public interface BlurOptionListener {
        void applyBlur(BlurMode blurMode, Float value);
    }

    public enum BlurMode {
        GAUSSIAN,
        BOX,
        ZOOM,
        BILATERAL
    }
}
