/*
 * Colorizes the base class's processed image with a bundled TensorFlow Lite model, then displays
 * and saves the result. ColorizationTask's worker step calls runColorization, which builds a
 * 256x256 gray float input, runs the interpreter straight through its native wrapper, and turns
 * the output into a bitmap. That bitmap's colour channels are then rejoined with the full-size
 * source's lightness and converted back to BGR for the view. The task's pre and post steps toggle
 * the progress overlay, and the post step saves the view's image under a random name.
 */
package com.ixnezo.aiphotoenhancer.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.k0_2;

import app.image.blend.MatBlendUtil;
import org.tensorflow.lite.support.model.Model;
import params.ImageParams;
import app.stylize.FloatBitmapConverter;
import app.listener2.ColorizationClickListener;
import app.listener2.ColorizationUiUpdater;
import app.listener2.FaceDetectActivity;

import com.ixnezo.aiphotoenhancer.R;
import com.google.android.material.button.MaterialButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;
import org.tensorflow.lite.DataType;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;
import org.tensorflow.lite.NativeInterpreterWrapper;

public class ColorizationActivity extends FaceDetectActivity{

    public GPUImageView imageView;
    public RelativeLayout progressLayout;
    public MaterialButton cartoonizeButton;

    public static final int DEFAULT_INDEX = 0;

    public final class ColorizationTask extends AsyncTask<Void, Void, Void> {
        public final ColorizationActivity activity = ColorizationActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressLayout.setVisibility(View.VISIBLE);
            cartoonizeButton.setVisibility(View.INVISIBLE);
        }

        @Override
        public Void doInBackground(Void... voids) {

            // Only IOException, such as one from loading the model, is caught here, and
            // onPostExecute then still runs and saves whatever the view holds.
            try {
                runColorization(ColorizationActivity.this);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            progressLayout.setVisibility(View.GONE);
            cartoonizeButton.setVisibility(View.VISIBLE);
            // A random int names the file: nextInt() of -5 gives image-5.jpeg.
            imageView.saveToPictures("Goru", "image" + String.valueOf(new Random().nextInt()) + ".jpeg", new ColorizationResultListener(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colorization);

        ImageButton saveButton = (ImageButton) findViewById(R.id.bttn_next);
        saveButton.setOnClickListener(new ColorizationClickListener(this));

        cartoonizeButton = (MaterialButton) findViewById(R.id.bttn_cartoonize);
        cartoonizeButton.setOnClickListener(new ColorizationStartListener(this));

        progressLayout = (RelativeLayout) findViewById(R.id.rl_progress);

        imageView = (GPUImageView) findViewById(R.id.gpu_image);
        imageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        imageView.setRenderMode(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        new Handler().postDelayed(new ColorizationUiUpdater(this, 0), 100);
    }

    /**
     * Runs the colorization model on a 256x256 single-channel copy of processedBitmap, then pairs
     * the model's channels 1 and 2 with the lightness channel of the source image.
     */
    public static void runColorization(ColorizationActivity activity) throws IOException {

        // A new interpreter is built on every call, and it is closed at the end of the method.
        Model interpreter = Model.create(activity,
                "ColorizationSIGGRAPH17.tflite",
                new Model.Options(new Model.Options.Builder(), null));
        new k0_2(interpreter.model, 10);
        Mat grayL = MatBlendUtil.toMat(processedBitmap);
        // Resizing first fixes the model input at 256x256 whatever the source size, so a 1024x768
        // source becomes 256x256 here.
        Imgproc.resize(grayL, grayL, new Size(256.0, 256.0));
        // 10: BGRA to gray
        Imgproc.cvtColor(grayL, grayL, 10);
        grayL.convertTo(grayL, ImageParams.INPUT_CONVERT_TYPE);

        // Read the whole Mat into a float array; its data must be 32-bit float
        int length = grayL.rows() * grayL.cols() * grayL.channels();
        float[] data = new float[length];
        int type = grayL.type();
        // OpenCV stores channel count minus one above the three depth bits. A one-channel float
        // Mat has type 5, so channels is (5 >> 3) + 1 = 1 and 5 & 7 is 5.
        int channels = (type >> 3) + 1;
        if (length % channels != 0) {
            throw new UnsupportedOperationException("Provided data element number (" + length
                    + ") should be multiple of the Mat channels count (" + channels + ")");
        }
        if ((type & 7) != 5) {
            throw new UnsupportedOperationException("Mat data type is not compatible: " + type);
        }
        grayL.get(0, 0, data);

        // The shape 1x1x256x256 holds 65536 floats, the same count read from the 256x256
        // one-channel grayL, so loadArray fills it exactly.
        TensorBuffer input = TensorBuffer.createFixedSize(new int[]{1, 1, 256, 256}, DataType.FLOAT32);
        input.loadArray(data, input.shape);
        int index = 0;
        // The output buffer takes whatever shape the model declares for output 0, so the result
        // size is not fixed in this code.
        TensorBuffer out = TensorBuffer.createFixedSize(interpreter.getOutputShape(index), DataType.FLOAT32);
        Object[] inputs = {input.buffer};
        Map<Integer, Object> outputs = new HashMap<>();
        outputs.put(index, out.buffer);

        NativeInterpreterWrapper wrapper = interpreter.impl.wrapper;
        if (wrapper == null) {
            throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
        }
        // After this call, out's buffer holds the model's output, because output 0 was mapped to
        // it above.
        wrapper.run(inputs, outputs);

        float[] ab = out.getFloatArray();
        FloatBitmapConverter bitmapCopyWithoutPixel =
                new FloatBitmapConverter();

        // The output floats become a 256x256 bitmap, so the predicted colour is still at model
        // resolution at this point.
        Bitmap bitmap = bitmapCopyWithoutPixel.convert(ab, 256, 256,3);
        Mat colorMat = MatBlendUtil.toMat(bitmap);
        // 44: BGR to Lab
        Imgproc.cvtColor(colorMat, colorMat, 44);

        ArrayList<Mat> mats = new ArrayList<>();
        Core.split(colorMat, mats);
        // The source is converted again at its full size, so the lightness keeps the source's
        // detail instead of the 256x256 copy's.
        Mat grayMat = MatBlendUtil.toMat(processedBitmap);
        // 44: BGR to Lab, as for the model's output, so channel 0 is the source's lightness
        Imgproc.cvtColor(grayMat, grayMat, 44);

        ArrayList<Mat> grayMats = new ArrayList<>();
        Core.split(grayMat, grayMats);

        Mat first = new Mat();
        Mat second = new Mat();
        Mat third = new Mat();

        // After the BGR to Lab conversion, channels 1 and 2 carry the predicted colour; the source
        // image supplies channel 0, its lightness.
        Mat secondInput = mats.get(1);
        Mat thirdInput = mats.get(2);

        Mat inputL = grayMats.get(0);
        ArrayList<Mat> input3Channel = new ArrayList<>();
        input3Channel.add(inputL);
        input3Channel.add(secondInput);
        input3Channel.add(thirdInput);

        // The list holds these same Mat objects, so resizing them in place after adding them still
        // changes what merge sees. merge needs all three channels to be the same size: for a
        // 1024x768 source, both 256x256 colour channels grow to 1024x768.
        Imgproc.resize(secondInput, secondInput, inputL.size());
        Imgproc.resize(thirdInput, thirdInput, inputL.size());

        Mat dst = new Mat();
        // Merge order sets channel order: source lightness first, then the two model channels.
        Core.merge(input3Channel, dst);
        // 56: Lab to BGR
        Imgproc.cvtColor(dst, dst, 56);

        dst.convertTo(colorMat, ImageParams.OUTPUT_CONVERT_TYPE);

        Bitmap bitmap1 = MatBlendUtil.toBitmap(dst);

        activity.imageView.setImage(bitmap1);
        // Released after the wrapper's last use above; impl is checked for null first.
        if (interpreter.impl != null) {
            interpreter.impl.close();
        }
        if (interpreter.resources != null) {
            interpreter.resources.close();
        }
    }
}
