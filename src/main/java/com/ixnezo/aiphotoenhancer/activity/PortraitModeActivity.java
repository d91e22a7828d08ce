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

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import r9.j_2;

public class PortraitModeActivity extends FaceDetectActivity implements BlurMenu.BlurOptionListener {
    public GPUImageView gpuImageView;
    public BlurMenu blurMenu;
    public RelativeLayout progressLayout;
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

        gpuImageView.setScaleType(jp.co.cyberagent.android.gpuimage.GPUImage.ScaleType.CENTER_INSIDE);
        gpuImageView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }


    @Override
    public void applyBlur(BlurMenu.BlurMode blurMode, Float value) {
        jp.co.cyberagent.android.gpuimage.GPUImage blurFilter = new jp.co.cyberagent.android.gpuimage.GPUImage(PortraitModeActivity.this);
        blurFilter.c(FaceDetectActivity.originalBitmap);
        // Depends on the declaration order of BlurMode, so reordering the enum changes which
        // filter each mode gets. Ordinal 3 uses the same Gaussian setup as 0. Any other ordinal
        // sets no filter on blurFilter.
        switch (blurMode.ordinal()) {
            case 0: {
                r9.f_2 gaussianBlur = new r9.f_2();
                // The slider value is scaled down by 5, so a value of 25 becomes 5.0.
                gaussianBlur.r(value / 5);
                blurFilter.f = gaussianBlur;
                blurFilter.b.e(new q9.d_2(blurFilter.b, gaussianBlur));
                blurFilter.b();
                break;
            }

            case 1:
                r9.a_2 circularBlur = new r9.a_2();
                circularBlur.r(value / 5);
                blurFilter.f = circularBlur;
                blurFilter.b.e(new q9.d_2(blurFilter.b, circularBlur));
                blurFilter.b();
                break;

            case 2:
                j_2 motionBlur = new j_2();
                motionBlur.l(value / 5);
                blurFilter.f = motionBlur;
                blurFilter.b.e(new q9.d_2(blurFilter.b, motionBlur));
                blurFilter.b();
                break;

            case 3: {
                r9.f_2 gaussianBlur = new r9.f_2();
                gaussianBlur.r(value / 5);
                blurFilter.f = gaussianBlur;
                blurFilter.b.e(new q9.d_2(blurFilter.b, gaussianBlur));
                blurFilter.b();
                break;
            }

        }

        Bitmap currentBitmap = blurFilter.a();

        // Needs maskBitmap from onResume. The blurred copy is combined with the original through
        // that mask.
        Bitmap combinedBitmap = RenderScriptBlender.blend(PortraitModeActivity.this, FaceDetectActivity.originalBitmap, currentBitmap, this.maskBitmap);

        gpuImageView.setImage(combinedBitmap);

        gpuImageView.b();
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
                    // The view height follows the image aspect ratio. For example, a 1000x1500
                    // bitmap in a 720-pixel-wide view gives a ratio of 1.5 and a height of 1080.
                    float ar = ((float) FaceDetectActivity.originalBitmap.getHeight() / (float) FaceDetectActivity.originalBitmap.getWidth());
                    params.height = (int) (gpuImageView.getWidth() * ar);
                    gpuImageView.setLayoutParams(params);

                    PortraitModeActivity portraitModeActivity = PortraitModeActivity.this;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // create segmentation mask
                            if (SegmentationHelper.instance == null) {
                                SegmentationHelper.instance = new SegmentationHelper(portraitModeActivity);
                            }

                            Bitmap mask = SegmentationHelper.instance.segment(FaceDetectActivity.originalBitmap);

                            portraitModeActivity.maskBitmap = MatBlendUtil.blendImages(FaceDetectActivity.originalBitmap, mask);

                            jp.co.cyberagent.android.gpuimage.GPUImage blurFilter = new jp.co.cyberagent.android.gpuimage.GPUImage(PortraitModeActivity.this);
                            blurFilter.c(FaceDetectActivity.originalBitmap);
                            r9.f_2 gaussianBlur = new r9.f_2();
                            // The initial render matches BlurMode ordinal 0, with the menu's current
                            // slider value divided by 5.
                            gaussianBlur.r((float) blurMenu.sliderValue / 5);
                            blurFilter.f = gaussianBlur;
                            blurFilter.b.e(new q9.d_2(blurFilter.b, gaussianBlur));
                            blurFilter.b();

                            Bitmap currentBitmap = blurFilter.a();

                            Bitmap combinedBitmap = RenderScriptBlender.blend(PortraitModeActivity.this, FaceDetectActivity.originalBitmap, currentBitmap, portraitModeActivity.maskBitmap);

                            // setImage hands the result to the view's own thread.
                            gpuImageView.setImage(combinedBitmap);

                            gpuImageView.b();

                            PortraitModeActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    progressLayout.setVisibility(RelativeLayout.GONE);
                                }
                            });
                        }
                    }).start();


                } else {
                    progressLayout.setVisibility(RelativeLayout.GONE);
                    // use the image uri instead
                    System.out.println("bm = " + "null");

                    // No mask is built on this path.
                    gpuImageView.setImage(imageUri);

                }

            }
        }, 500);


    }


}
