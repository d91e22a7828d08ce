/*
 * Lets the user apply a numbered style to the loaded photo and blend it with the original at a
 * chosen alpha, showing the result in a GPUImageView. The menu calls applyStyle, and lastSelection
 * decides whether the work runs inline or on a worker thread behind the progress overlay. The
 * progress overlay is shown in onCreate and hidden half a second after resume, when the original
 * bitmap, or the Uri if there is no bitmap, is loaded into the view. originalBitmap and imageUri
 * come from FaceDetectActivity.
 */
package com.ixnezo.aiphotoenhancer.activity;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import app.image.blend.RenderScriptBlender;
import app.listener2.FaceDetectActivity;
import app.listener2.StyleTransferClickListener;
import app.stylize.StyleTransfer;

import com.ixnezo.aiphotoenhancer.R;
import com.ixnezo.aiphotoenhancer.ui.StyleTransferMenu;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class StyleTransferActivity extends FaceDetectActivity implements StyleTransferMenu.StyleListener {

    public StyleTransfer styleProcessor;
    public GPUImageView gpuImage;
    /**
     * The start value of MAX_VALUE makes the first applyStyle call take the threaded branch,
     * unless styleNum is itself MAX_VALUE.
     */
    public Integer lastSelection = Integer.MAX_VALUE;
    public RelativeLayout progressLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style_transfer);
        styleProcessor = new StyleTransfer(this);
        ImageButton bttnProcess = findViewById(R.id.bttn_process);
        bttnProcess.setOnClickListener(new StyleTransferClickListener(this));

        StyleTransferMenu blurMenu = findViewById(R.id.blur_menu);
        blurMenu.setListener(this);

        progressLayout = findViewById(R.id.rl_progress);
        // The overlay stays visible from creation until the delayed load in onResume hides it.
        progressLayout.setVisibility(View.VISIBLE);

        gpuImage = findViewById(R.id.gpu_image);
        gpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        gpuImage.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

    }

    @Override
    public void onResume() {
        super.onResume();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       progressLayout.setVisibility(View.GONE);
                   }
               });

                // If no decoded bitmap is available, the view loads the image from the inherited
                // Uri instead.
                if(originalBitmap != null) gpuImage.setImage(originalBitmap);
                else {
                    System.out.println("bm = null");
                    gpuImage.setImage(imageUri);
                }
            }
        }, 500);

    }

    /**
     * Example: selecting style 3 after style 1 runs on a new thread; moving only the alpha slider
     * on style 3 then stylizes again inline on the caller's thread.
     */
    @Override
    public void applyStyle(Bitmap resizedImage, Integer alphaProgress,
                           Integer styleNum, Boolean faceSwap) {
        // same style as before: process directly on the calling thread
        if (lastSelection.equals(styleNum)) {
            Bitmap result = styleProcessor.stylize(originalBitmap, styleNum);
            // Blending uses a mutable ARGB_8888 copy, so originalBitmap keeps its pixels for later
            // calls.
            Bitmap resultBm = RenderScriptBlender.blendWithAlpha(originalBitmap.copy(Bitmap.Config.ARGB_8888, true), result, alphaProgress);
            gpuImage.setImage(resultBm);

        } else {
            // Elevation 16 raises the overlay above the GL view so it stays visible while the
            // worker runs.
            progressLayout.setVisibility(View.VISIBLE);
            progressLayout.setElevation(16);

            (new Thread(new Runnable() {
                @Override
                public void run() {

                    // Stylizing and blending run off the UI thread; only the overlay and image
                    // updates are posted back through runOnUiThread.
                    Bitmap resultBm = styleProcessor.stylize(originalBitmap, styleNum);
                    Bitmap blendBm = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    Bitmap result = RenderScriptBlender.blendWithAlpha(blendBm, resultBm, alphaProgress);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressLayout.setVisibility(View.GONE);
                            gpuImage.setImage(result);
                        }
                    });
                }
            })).start();

        }

        // This is set right away, before a started worker finishes, so a repeat call with the same
        // style takes the inline branch even while that worker is still running.
        lastSelection = styleNum;
    }

}
