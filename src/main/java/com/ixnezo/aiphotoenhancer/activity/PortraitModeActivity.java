/*
 * Applies a portrait-style blur. The shared `FaceDetectActivity.originalBitmap` is shown first,
 * and a worker thread then segments it into a subject mask, blurs a copy with a Gaussian filter at
 * the slider's value, and blends the original and the blurred copy through the mask. `applyBlur`
 * reruns the blur with the chosen mode and reuses the stored `maskBitmap`. If no shared bitmap
 * exists, the view shows `imageUri` instead and no mask is built.
 */
package com.ixnezo.aiphotoenhancer.activity;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import app.image.blend.MatBlendUtil;
import app.image.blend.RenderScriptBlender;
import app.listener2.FaceDetectActivity;
import app.listener2.PortraitModeClickListener;

import com.ixnezo.aiphotoenhancer.R;
import com.ixnezo.aiphotoenhancer.ui.blur.BlurMenu;

import segmentation.SegmentationHelper;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.SetFilterTask;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageZoomBlurFilter;

public class PortraitModeActivity extends FaceDetectActivity implements BlurMenu.BlurOptionListener {
    public GPUImageView gpuImageView;
    public BlurMenu blurMenu;
    public RelativeLayout progressLayout;
    /**
     * Set only by the worker thread in `onResume`; `applyBlur` passes it to the blender, so the
     * mask must exist before a blur option is used.
     */
    public Bitmap maskBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portrait_mode);

        ImageButton processButton = findViewById(R.id.bttn_process);
        processButton.setOnClickListener(new PortraitModeClickListener(this));

        blurMenu = findViewById(R.id.blur_menu);
        blurMenu.setOptionListener(this);

        progressLayout = findViewById(R.id.rl_progress);

        gpuImageView = findViewById(R.id.gpu_image);

        gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        gpuImageView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }


    @Override
    public void applyBlur(BlurMenu.BlurMode blurMode, Float value) {
        // A fresh off-screen `GPUImage` is made on each call, so earlier filters do not stack:
        // every blur starts from the unfiltered original.
        GPUImage blurImage = new GPUImage(PortraitModeActivity.this);
        blurImage.setImage(FaceDetectActivity.originalBitmap);
        // Depends on the declaration order of BlurMode, so reordering the enum changes which
        // filter each mode gets. Ordinal 3 uses the same Gaussian setup as 0. Any other ordinal
        // sets no filter on blurImage.
        switch (blurMode.ordinal()) {
            case 0: {
                GPUImageGaussianBlurFilter gaussianBlur = new GPUImageGaussianBlurFilter();
                // Blur size is the menu value divided by 5, for example 25 gives 5.0; each case
                // uses the same scale.
                gaussianBlur.setBlurSize(value / 5);
                blurImage.filter = gaussianBlur;
                // The filter is both stored on the `GPUImage` and queued on its renderer, so the
                // next render, which `getBitmapWithFilterApplied` produces, uses it.
                blurImage.renderer.runOnDraw(new SetFilterTask(blurImage.renderer, gaussianBlur));
                blurImage.requestRender();
                break;
            }

            case 1:
                GPUImageBoxBlurFilter boxBlur = new GPUImageBoxBlurFilter();
                boxBlur.setBlurSize(value / 5);
                blurImage.filter = boxBlur;
                blurImage.renderer.runOnDraw(new SetFilterTask(blurImage.renderer, boxBlur));
                blurImage.requestRender();
                break;

            case 2:
                GPUImageZoomBlurFilter zoomBlur = new GPUImageZoomBlurFilter();
                zoomBlur.setBlurSize(value / 5);
                blurImage.filter = zoomBlur;
                blurImage.renderer.runOnDraw(new SetFilterTask(blurImage.renderer, zoomBlur));
                blurImage.requestRender();
                break;

            case 3: {
                GPUImageGaussianBlurFilter gaussianBlur = new GPUImageGaussianBlurFilter();
                gaussianBlur.setBlurSize(value / 5);
                blurImage.filter = gaussianBlur;
                blurImage.renderer.runOnDraw(new SetFilterTask(blurImage.renderer, gaussianBlur));
                blurImage.requestRender();
                break;
            }

        }

        Bitmap currentBitmap = blurImage.getBitmapWithFilterApplied();

        // Blends the unblurred original, the blurred copy and the mask, in that order, into the
        // bitmap shown.
        Bitmap combinedBitmap = RenderScriptBlender.blend(PortraitModeActivity.this, FaceDetectActivity.originalBitmap, currentBitmap, this.maskBitmap);

        gpuImageView.setImage(combinedBitmap);

        gpuImageView.requestRender();
    }

    @Override
    public void onResume() {
        super.onResume();

        // This Handler is created on the main thread in onResume, so the delayed task runs on the
        // main thread after 500 ms. The progress overlay stays up, taking the taps, until the
        // segmentation and blur that it starts on a worker thread are done.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (FaceDetectActivity.originalBitmap != null) {
                    System.out.println("bm = " + FaceDetectActivity.originalBitmap.getWidth() + "x" + FaceDetectActivity.originalBitmap.getHeight());
                    gpuImageView.setImage(FaceDetectActivity.originalBitmap);
                    blurMenu.setOriginalBitmap(FaceDetectActivity.originalBitmap);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gpuImageView.getLayoutParams();
                    // Height over width. For a 3000×4000 bitmap, ar is 4000/3000 ≈ 1.333, and a
                    // view 1080 px wide gets a height of (int) 1440.0 = 1440.
                    float ar = ((float) FaceDetectActivity.originalBitmap.getHeight() / (float) FaceDetectActivity.originalBitmap.getWidth());
                    params.height = (int) (gpuImageView.getWidth() * ar);
                    gpuImageView.setLayoutParams(params);

                    PortraitModeActivity portraitModeActivity = PortraitModeActivity.this;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // create segmentation mask
                            if (SegmentationHelper.instance == null) {
                                // Created lazily and kept in a static field, so later runs reuse
                                // one segmenter.
                                SegmentationHelper.instance = new SegmentationHelper(portraitModeActivity);
                            }

                            Bitmap mask = SegmentationHelper.instance.segment(FaceDetectActivity.originalBitmap);

                            // The segmentation output is combined with the original by
                            // `MatBlendUtil` to form the mask that the blender uses.
                            portraitModeActivity.maskBitmap = MatBlendUtil.blendImages(FaceDetectActivity.originalBitmap, mask);

                            GPUImage blurImage = new GPUImage(PortraitModeActivity.this);
                            blurImage.setImage(FaceDetectActivity.originalBitmap);
                            GPUImageGaussianBlurFilter gaussianBlur = new GPUImageGaussianBlurFilter();
                            // The first blur always uses the Gaussian filter at the slider's
                            // current value, whatever blur mode the menu shows.
                            gaussianBlur.setBlurSize((float) blurMenu.sliderValue / 5);
                            blurImage.filter = gaussianBlur;
                            blurImage.renderer.runOnDraw(new SetFilterTask(blurImage.renderer, gaussianBlur));
                            blurImage.requestRender();

                            Bitmap currentBitmap = blurImage.getBitmapWithFilterApplied();

                            Bitmap combinedBitmap = RenderScriptBlender.blend(PortraitModeActivity.this, FaceDetectActivity.originalBitmap, currentBitmap, portraitModeActivity.maskBitmap);

                            // setImage hands the result to the view's own thread.
                            gpuImageView.setImage(combinedBitmap);

                            gpuImageView.requestRender();

                            // Visibility changes must run on the UI thread, so hiding the overlay
                            // is posted back there from the worker.
                            PortraitModeActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    progressLayout.setVisibility(RelativeLayout.GONE);
                                }
                            });
                        }
                    }).start();


                } else {
                    // Without a shared bitmap, the overlay hides at once because no segmentation
                    // runs.
                    progressLayout.setVisibility(RelativeLayout.GONE);
                    // use the image uri instead
                    System.out.println("bm = " + "null");

                    gpuImageView.setImage(imageUri);

                }

            }
        }, 500);


    }


}
