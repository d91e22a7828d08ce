/*
 * Sets up the low-light screen: the layout, a save button handled by `LowLightClickListener` with
 * this activity, and a `GPUImageView` that fits images inside its bounds and redraws every frame;
 * no image or filter is set on the view here.
 */
package com.ixnezo.aiphotoenhancer.activity;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ixnezo.aiphotoenhancer.R;

import app.listener2.FaceDetectActivity;
import app.listener2.LowLightClickListener;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class LowLightActivity extends FaceDetectActivity {


    public GPUImageView gpuImageView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_low_light);


        Button saveButton = findViewById(R.id.bttn_save);
        saveButton.setOnClickListener(new LowLightClickListener(this));

        RelativeLayout progressLayout = findViewById(R.id.rl_progress);

        gpuImageView = findViewById(R.id.gpu_image);

        gpuImageView.setScaleType(jp.co.cyberagent.android.gpuimage.GPUImage.ScaleType.CENTER_INSIDE);
        gpuImageView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

    }




    @Override
    public void onResume() {
        super.onResume();

    }




}
