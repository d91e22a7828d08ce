/*
 * Replaces a photo's background: after resume, the original bitmap is segmented on a worker thread
 * into a mask, and the mask is blended into a composite. The composite is then blended over a
 * background, which comes from BackgroundMenu unless backgroundBitmap has already been set. The
 * result is pushed to the GPUImageView. The process button and the background menu get listener
 * objects that receive this activity. compositeBitmap must exist before applyBackground can
 * produce a useful blend.
 */
package com.ixnezo.aiphotoenhancer.activity;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import app.image.blend.MatBlendUtil;
import app.image.blend.RenderScriptBlender;
import app.listener2.FaceDetectActivity;
import app.listener2.TeleportationBackgroundListener;
import app.listener2.TeleportationClickListener;
import segmentation.SegmentationHelper;

import com.ixnezo.aiphotoenhancer.R;
import com.ixnezo.aiphotoenhancer.ui.BackgroundMenu;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class TeleportationActivity extends FaceDetectActivity {

    public GPUImageView gpuImage;
    public BackgroundMenu backgroundMenu;
    /**
     * compositeBitmap is written by the worker thread in onResume; backgroundBitmap is null until
     * set or filled in from the menu.
     */
    public Bitmap compositeBitmap, backgroundBitmap;
    public RelativeLayout progressLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teleportation);

        progressLayout = findViewById(R.id.rl_progress);

        ImageButton bttnProcess = findViewById(R.id.bttn_process);
        bttnProcess.setOnClickListener(new TeleportationClickListener(this));

        gpuImage = findViewById(R.id.gpu_image);
        gpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        gpuImage.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        backgroundMenu = findViewById(R.id.background_menu);
        backgroundMenu.setListener(new TeleportationBackgroundListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();

        // The progress overlay stays up, taking the taps, until segmentation is done.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only a decoded bitmap is segmented; the Uri fallback below just shows the image
                // with no background replacement.
                if(originalBitmap != null) {
                    System.out.println("bm = " + originalBitmap.getWidth() + "x" + originalBitmap.getHeight());
                    gpuImage.setImage(originalBitmap);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gpuImage.getLayoutParams();
                    // The view height follows the image's aspect ratio, for example 1000x1500
                    // gives 1.5, and a 720-pixel-wide view gets a height of 1080.
                    float ratio = (float)originalBitmap.getHeight() / originalBitmap.getWidth();
                    int height = (int)(gpuImage.getWidth() * ratio);
                    layoutParams.height = height;
                    gpuImage.setLayoutParams(layoutParams);

                    // Segmentation and blending run on a worker thread; setImage hands the result
                    // to the view's own thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The segmenter is created lazily and shared through a static
                            // instance, so later resumes reuse it.
                            if(SegmentationHelper.instance == null) SegmentationHelper.instance = new SegmentationHelper(TeleportationActivity.this);
                            Bitmap maskBitmap = SegmentationHelper.instance.segment(originalBitmap);
                            compositeBitmap = MatBlendUtil.blendImages(originalBitmap, maskBitmap);

                            // This runs on the worker thread; the overlay is hidden only after the
                            // first blended result has been set.
                            applyBackground();

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressLayout.setVisibility(View.GONE);
                                }
                            });
                        }
                    }).start();

                }
                else {
                    // Without a bitmap there is nothing to segment, so the overlay is dropped at
                    // once so that it no longer blocks taps.
                    progressLayout.setVisibility(View.GONE);
                    System.out.println("bm = null");
                    gpuImage.setImage(imageUri);
                }

            }
        }, 500);

    }

    /**
     * Builds the final picture from originalBitmap, backgroundBitmap and compositeBitmap, then
     * asks the view to redraw; it is called from the worker thread in onResume.
     */
    public final void applyBackground() {
        // If no background has been chosen yet, the menu's own originalBitmap is used as the
        // default.
        if(backgroundBitmap==null)backgroundBitmap = backgroundMenu.originalBitmap;
        Bitmap blendImage = RenderScriptBlender.blend(this,
                originalBitmap, backgroundBitmap, compositeBitmap);
        gpuImage.setImage(blendImage);
        gpuImage.requestRender();
    }
}
