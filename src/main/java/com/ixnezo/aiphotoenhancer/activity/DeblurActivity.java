package com.ixnezo.aiphotoenhancer.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.ixnezo.aiphotoenhancer.R;

import runner.ModelRunner;

import app.listener2.FaceDetectActivity;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class DeblurActivity extends FaceDetectActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deblur);
    }

    @Override
    public void onResume() {
        super.onResume();
        ModelRunner modelRunner = new ModelRunner(this, "deblur.pt");
        GPUImageView imageView = findViewById(R.id.gpu_image);

        // Inference runs on a worker thread each time the screen resumes, and reads originalBitmap
        // rather than processedBitmap.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap styled = modelRunner.run(originalBitmap, 3);

                System.out.println("out = " + styled.getWidth() + " " + styled.getHeight());

                // setImage hands the result to the view's own thread
                imageView.setImage(styled);
            }
        }).start();
    }
}
