/*
 * Screen that shows the loaded image in a GPUImageView, scaled to fit inside the view and redrawn
 * continuously. It attaches SuperResolutionClickListener, which receives this activity, to the
 * save button. onResume adds nothing beyond the FaceDetectActivity behaviour.
 */
package com.ixnezo.aiphotoenhancer.activity;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.listener2.FaceDetectActivity;
import app.listener2.SuperResolutionClickListener;

import com.ixnezo.aiphotoenhancer.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class SuperResolutionActivity extends FaceDetectActivity {

    public GPUImageView gpuImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_resolution);

        Button bttnSave = findViewById(R.id.bttn_save);
        // The listener gets the whole activity, so it can reach gpuImage and the inherited image
        // fields.
        bttnSave.setOnClickListener(new SuperResolutionClickListener(this));

        RelativeLayout progress = findViewById(R.id.rl_progress);
        gpuImage = findViewById(R.id.gpu_image);
        // With CENTER_INSIDE the whole image stays visible and keeps its aspect ratio inside the
        // view bounds.
        gpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        gpuImage.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
