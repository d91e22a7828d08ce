/*
 * Applies a bundled face-painting model to the base class's processed image, then shows and saves
 * the output. The layout's save and start buttons get their listeners in onCreate, and the
 * GPUImageView is set to centre the image inside its bounds. Each resume schedules a
 * FacePaintingUiUpdater after a 100 ms delay. FacePaintingTask hides the start button during
 * inference and restores it afterwards, then writes the view's current image to the pictures
 * folder.
 */
package com.ixnezo.aiphotoenhancer.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import app.listener2.FaceDetectActivity;
import app.listener2.FacePaintingClickListener;
import app.listener2.FacePaintingUiUpdater;

import com.ixnezo.aiphotoenhancer.R;
import com.google.android.material.button.MaterialButton;

import runner.ModelRunner;

import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class FacePaintingActivity extends FaceDetectActivity{

    public GPUImageView imageView;
    public RelativeLayout progressLayout;
    public MaterialButton cartoonizeButton;

    public static final int DEFAULT_INDEX = 0;

    /**
     * The pre and post steps touch views and run on the main thread, while only doInBackground
     * runs on a worker.
     */
    public final class FacePaintingTask extends AsyncTask<Void, Void, Void> {
        public final FacePaintingActivity activity = FacePaintingActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressLayout.setVisibility(View.VISIBLE);
            cartoonizeButton.setVisibility(View.INVISIBLE);
        }

        @Override
        public Void doInBackground(Void... voids) {

            // A fresh runner, with its model file, is built each time the task executes.
            ModelRunner modelRunner = new ModelRunner(FacePaintingActivity.this, "fag.ptl");

            // The worker reads processedBitmap from the base class, so that image must be set
            // before the task starts.
            Bitmap styled = modelRunner.run(processedBitmap, 4);

            imageView.setImage(styled);

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            progressLayout.setVisibility(View.GONE);
            cartoonizeButton.setVisibility(View.VISIBLE);
            // The name uses an unbounded random int, for example nextInt() of 7 gives image7.jpeg.
            imageView.saveToPictures("Goru", "image" + String.valueOf(new Random().nextInt()) + ".jpeg", new FacePaintingResultListener(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_painting);

        ImageButton saveButton = (ImageButton) findViewById(R.id.bttn_next);
        saveButton.setOnClickListener(new FacePaintingClickListener(this));

        cartoonizeButton = (MaterialButton) findViewById(R.id.bttn_cartoonize);
        cartoonizeButton.setOnClickListener(new FacePaintingStartListener(this));

        progressLayout = (RelativeLayout) findViewById(R.id.rl_progress);

        imageView = (GPUImageView) findViewById(R.id.gpu_image);
        imageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        imageView.setRenderMode(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        new Handler().postDelayed(new FacePaintingUiUpdater(this, 0), 100);
    }
}
