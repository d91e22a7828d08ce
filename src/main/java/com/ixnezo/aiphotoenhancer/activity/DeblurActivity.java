package com.ixnezo.aiphotoenhancer.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.ixnezo.aiphotoenhancer.R;

import runner.ModelRunner;

import app.listener2.FaceDetectActivity;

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

        // Inference runs on the UI thread each time the screen resumes, and reads originalBitmap
        // rather than processedBitmap.
        Bitmap styled = modelRunner.run(originalBitmap, 3);

            System.out.println("out = " + styled.getWidth() + " " + styled.getHeight());

        // Nothing displays the result; this screen always stops here
        throw new NullPointerException();
    }
}
