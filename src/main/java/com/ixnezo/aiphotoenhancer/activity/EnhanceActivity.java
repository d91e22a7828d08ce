/*
 * Runs a bundled PyTorch module over the base class's processed image each time the screen
 * resumes, then shows the output. onCreate wires the save button and sets up the GPUImageView.
 * onResume loads the module, and a worker thread turns the bitmap into a normalized tensor, runs
 * the forward pass, and rebuilds an ARGB bitmap from the planar float output. That output is
 * scaled by its own minimum and range. Sizes and progress are printed to standard output along the
 * way.
 */
package com.ixnezo.aiphotoenhancer.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import holder.ModuleHolder;
import loader.ModuleLoader;
import app.arrays.ArrayStats;
import app.stylize.Normalizer;
import app.listener2.ActionClickListener;
import app.listener2.FaceDetectActivity;

import com.ixnezo.aiphotoenhancer.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.pytorch.IValue;
import org.pytorch.Tensor;
import org.pytorch.torchvision.TensorImageUtils;

public class EnhanceActivity extends FaceDetectActivity{

    public GPUImageView imageView;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enhance);

        Button saveButton = (Button) findViewById(R.id.bttn_save);
        saveButton.setOnClickListener(new ActionClickListener(this));

        RelativeLayout progressLayout = (RelativeLayout) findViewById(R.id.rl_progress);

        imageView = (GPUImageView) findViewById(R.id.gpu_image);
        imageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        imageView.setRenderMode(1);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new ModuleLoader is created on every resume, and the forward pass below runs on a
        // worker thread; setImage hands the output to the view's own thread.
        ModuleHolder moduleLoader = new ModuleLoader(this, "enhance.pt");

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The input is read from the base class when the thread runs, so processedBitmap
                // must already be set by then.
                Bitmap bitmap = processedBitmap;
                System.out.println("run started");
                System.out.println("bitmap as input = " + bitmap.getWidth() + "x" + bitmap.getHeight());
                // The pixels are normalized with the torchvision RGB mean and standard deviation
                // into a 1x3xHxW float tensor.
                Tensor inputTensor = TensorImageUtils.bitmapToFloat32Tensor(bitmap, TensorImageUtils.TORCHVISION_NORM_MEAN_RGB,
                        TensorImageUtils.TORCHVISION_NORM_STD_RGB);

                Tensor outputTensor = moduleLoader.module.forward(IValue.from(inputTensor)).toTensor();
                final float[] floatArray = outputTensor.getDataAsFloatArray();

                System.out.println("bitmap = " + bitmap.getWidth() + bitmap.getHeight());
                System.out.println("input = " + inputTensor.getDataAsFloatArray().length + inputTensor.shape()[0] + "x"
                        + inputTensor.shape()[1] + "x" + inputTensor.shape()[2] + "x" + inputTensor.shape()[3]);
                System.out.println("output Tensor = " + floatArray.length + " shape = " + outputTensor.shape()[0] + "x"
                        + outputTensor.shape()[1] + "x" + outputTensor.shape()[2] + "x" + outputTensor.shape()[3]);

                // Ignore Tensor shape's first value
                int width = (int) outputTensor.shape()[3];
                int height = (int) outputTensor.shape()[2];

                Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                int[] pixelsRGB = new int[width * height * 3];
                // The scaling comes from the output's own extremes. If either lookup returns null,
                // the defaults give a minimum of -1 and a range of 2.
                Float maxValue = ArrayStats.max(floatArray);
                float max = maxValue == null ? 1.0f : maxValue;
                Float minValue = ArrayStats.min(floatArray);
                float min = minValue == null ? -1.0f : minValue;
                Normalizer normalizer = new Normalizer(min, max - min);
                // The output is channel-planar: all first-channel values come first, then all
                // second, then all third, and each plane is width*height long. For a 4x3 output,
                // offset is 12, so pixel 5 reads indices 5, 17 and 29.
                final int offset = width * height;
                for (int index = 0; index < offset; index++) {
                    // Color.rgb shifts each component into its own byte and adds full alpha, so
                    // each normalized value needs to lie in 0..255.
                    pixelsRGB[index] = android.graphics.Color.rgb(
                            ((Number) normalizer.apply(Float.valueOf(floatArray[index]))).intValue(),
                            ((Number) normalizer.apply(Float.valueOf(floatArray[index + offset]))).intValue(),
                            ((Number) normalizer.apply(Float.valueOf(floatArray[index + offset * 2]))).intValue()
                    );
                }
                output.setPixels(pixelsRGB, 0, width, 0, 0, width, height);

                System.out.println("run finished");
                System.out.println("out = " + output.getWidth() + " " + output.getHeight());

                imageView.setImage(output);
            }
        }).start();
    }
}
