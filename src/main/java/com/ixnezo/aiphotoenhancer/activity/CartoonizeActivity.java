/*
 * Runs a bundled model over the image held by the face-detection base class, then shows and saves
 * the result. onCreate wires the save and start buttons and sets up the GPUImageView. onResume
 * posts a CartoonizeUiUpdater to run 100 ms later. CartoonizeTask shows the progress overlay
 * around the model run, and when it finishes it saves whatever the view then shows.
 */
package com.ixnezo.aiphotoenhancer.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.ixnezo.aiphotoenhancer.R;
import com.google.android.material.button.MaterialButton;

import runner.ModelRunner;

import app.listener2.ActionClickListener;
import app.listener2.CartoonizeUiUpdater;
import app.listener2.FaceDetectActivity;

import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class CartoonizeActivity extends FaceDetectActivity{

    public GPUImageView imageView;
    public RelativeLayout progressLayout;
    public MaterialButton cartoonizeButton;

    public static final int DEFAULT_INDEX = 0;

    /**
     * AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
     * worker, so the overlay and button changes bracket the model run.
     */
    public final class CartoonizeTask extends AsyncTask<Void, Void, Void> {
        public final CartoonizeActivity activity = CartoonizeActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressLayout.setVisibility(View.VISIBLE);
            cartoonizeButton.setVisibility(View.INVISIBLE);
        }

        @Override
        public Void doInBackground(Void... voids) {

            // The model asset is loaded again on every task run; nothing keeps it between runs.
            ModelRunner modelRunner = new ModelRunner(CartoonizeActivity.this, "animegan.ptl");

            Bitmap styled = modelRunner.run(processedBitmap, 3);

            // setImage is called here from the worker thread that runs doInBackground.
            imageView.setImage(styled);

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            progressLayout.setVisibility(View.GONE);
            cartoonizeButton.setVisibility(View.VISIBLE);
            // The file name embeds a random int, which may be negative: nextInt() of -42 gives
            // image-42.jpeg.
            imageView.saveToPictures("Goru", "image" + String.valueOf(new Random().nextInt()) + ".jpeg", new CartoonizeResultListener(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoonize);

        ImageButton saveButton = (ImageButton) findViewById(R.id.bttn_next);
        saveButton.setOnClickListener(new ActionClickListener(this));

        cartoonizeButton = (MaterialButton) findViewById(R.id.bttn_cartoonize);
        cartoonizeButton.setOnClickListener(new CartoonizeClickListener(this));

        progressLayout = (RelativeLayout) findViewById(R.id.rl_progress);

        imageView = (GPUImageView) findViewById(R.id.gpu_image);
        imageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        imageView.setRenderMode(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        new Handler().postDelayed(new CartoonizeUiUpdater(this, 0), 100);
    }
}
