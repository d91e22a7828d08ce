/*
 * Runs a TensorFlow style-transfer graph on a bitmap by scaling it to 1024x1024, feeding
 * interleaved RGB floats and a one-hot style vector, and packing the sigmoid output back into
 * pixels at the original size. Results are cached per style for the last source bitmap. The
 * instance fields hold shared working arrays, so calls must not overlap.
 */
package app.stylize;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;

import org.tensorflow.DataType;
import org.tensorflow.Operation;
import org.tensorflow.Output;
import org.tensorflow.Session;
import org.tensorflow.Tensor;
import org.tensorflow.contrib.android.TensorFlowInferenceInterface;


public class StyleTransfer {

	public final TensorFlowInferenceInterface inference;

	/**
	 * One-hot weights over 26 styles, fed as style_num; style must be 0..25 or the array access
	 * throws.
	 */
	public final float[] styleNum = new float[26];
	/**
	 * Holds results per style for cachedSource; the source is compared by reference, not by pixel
	 * content.
	 */
	public final Bitmap[] styleCache = new Bitmap[26];
	public Bitmap cachedSource;
	public int[] pixels;
	public float[] floatInput;

	public StyleTransfer(Context context) {
		this.inference = new TensorFlowInferenceInterface(context.getAssets(), "file:///android_asset/stylize_quantized.pb");
	}

	public Bitmap stylize(Bitmap bitmap, Integer style) {
		// A cached result is returned without running the graph while the bitmap stays the same.
		if (bitmap != cachedSource) {
			Arrays.fill(styleCache, null);
			cachedSource = bitmap;
		}
		if (styleCache[style] != null)
			return styleCache[style];

		int originalWidth = bitmap.getWidth();
		int originalHeight = bitmap.getHeight();

		// The graph input is fixed at 1024x1024, so any aspect ratio is stretched here and
		// restored at the end.
		bitmap = Bitmap.createScaledBitmap(bitmap, 1024, 1024, true);

		pixels = new int[1024 * 1024];
		floatInput = new float[pixels.length * 3];

		for (int i = 0; i < 26; i++) {
			if (i == style) {
				styleNum[i] = 1f;
			} else {
				styleNum[i] = 0f;
			}
		}

		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

		for (int i = 0; i < pixels.length; i++) {
			final int val = pixels[i];
			// Each pixel becomes three floats in 0..1, red first; 0xFF8000 gives 1.0, about 0.502,
			// and 0.0.
			floatInput[i * 3] = ((val >> 16) & 0xFF) / 255f;
			floatInput[i * 3 + 1] = ((val >> 8) & 0xFF) / 255f;
			floatInput[i * 3 + 2] = (val & 0xFF) / 255f;
		}

		inference.feed("input", floatInput, 1, bitmap.getWidth(), bitmap.getHeight(), 3);
		inference.feed("style_num", styleNum, 26);

		// Register the output node and run the graph
		String[] outputNames = {"transformer/expand/conv3/conv/Sigmoid"};
		// Clears fetches from an earlier call so this node is the only output, at index 0.
		inference.closeFetches();
		for (String outputName : outputNames) {
			inference.fetchNames.add(outputName);
			TensorFlowInferenceInterface.TensorId tensorId = TensorFlowInferenceInterface.TensorId.parse(outputName);
			Session.Runner runner = inference.runner;
			Operation operation = runner.operationByName(tensorId.name);
			runner.outputs.add(new Output(operation, tensorId.index));
		}
		try {
			inference.fetchTensors = inference.runner.runHelper(false).outputs;
		} catch (RuntimeException e) {
			Log.e("TensorFlowInferenceInterface", "Failed to run TensorFlow inference with inputs:[" + TextUtils.join(", ", inference.feedNames) + "], outputs:[" + TextUtils.join(", ", inference.fetchNames) + "]");
			throw e;
		} finally {
			inference.closeFeeds();
			// A fresh runner is needed even after a failure, since the old one still holds this
			// call's feeds and outputs.
			inference.runner = inference.session.new Runner();
		}

		// Copy the fetched output tensor back into floatInput
		FloatBuffer outputBuffer = FloatBuffer.wrap(floatInput);
		boolean fetched = false;
		int fetchIndex = 0;
		for (String fetchName : inference.fetchNames) {
			if (fetchName.equals("transformer/expand/conv3/conv/Sigmoid")) {
				Tensor tensor = inference.fetchTensors.get(fetchIndex);
				DataType dataType = tensor.dtype;
				if (dataType != DataType.FLOAT) {
					throw new IllegalArgumentException(String.format("cannot use %s with Tensor of type %s", outputBuffer.getClass().getName(), dataType));
				}
				// The native buffer is read in device byte order and overwrites floatInput, which
				// holds 1024*1024*3 values.
				outputBuffer.put(Tensor.buffer(tensor.nativeHandle).order(ByteOrder.nativeOrder()).asFloatBuffer());
				fetched = true;
				break;
			}
			fetchIndex++;
		}
		if (!fetched) {
			throw new RuntimeException("Node 'transformer/expand/conv3/conv/Sigmoid' was not provided to run(), so it cannot be read");
		}

		for (int i = 0; i < pixels.length; i++) {
			// The cast truncates, so an output of 0.5 becomes 127; alpha is forced to opaque.
			pixels[i] = (0xFF000000 | ((int) (floatInput[i * 3] * 255) << 16) | ((int) (floatInput[i * 3 + 1] * 255) << 8) | ((int) (floatInput[i * 3 + 2] * 255)));
		}

		bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

		bitmap = Bitmap.createScaledBitmap(bitmap, originalWidth, originalHeight, true);

		// A mutable copy is cached so later changes to the returned bitmap leave the cached result
		// unchanged.
		styleCache[style] = bitmap.copy(bitmap.getConfig(), true);

		return bitmap;
	}

}
