/*
 * Builds an opaque bitmap from planar float data, normalizing every value against the array's own
 * minimum and maximum so the smallest becomes 0 and the largest 255.
 */
package app.stylize;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.arrays.ArrayStats;
import app.function.Mapper;

public final class FloatBitmapConverter {
	public FloatBitmapConverter() {
	}

	// The float array holds the color channels as consecutive planes of width * height values
	public final Bitmap convert(float[] floatArray, int width, int height, int channels) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		int[] pixels = new int[width * height * channels];
		Float max = ArrayStats.max(floatArray);
		// The defaults of 1 and -1 apply when no maximum or minimum is returned, which gives a
		// range of 2.
		float maxValue = max == null ? 1.0f : max.floatValue();
		Float min = ArrayStats.min(floatArray);
		float minValue = min == null ? -1.0f : min.floatValue();
		Mapper normalizer = new ConverterNormalizer(minValue, maxValue - minValue);
		int planeSize = width * height;
		for (int i = 0; i < planeSize; i++) {
			// Red, green and blue come from the same offset in the first, second and third planes;
			// in a 2x2 image, pixel 1 reads indices 1, 5 and 9.
			pixels[i] = Color.rgb(((Number) normalizer.apply(Float.valueOf(floatArray[i]))).intValue(), ((Number) normalizer.apply(Float.valueOf(floatArray[i + planeSize]))).intValue(), ((Number) normalizer.apply(Float.valueOf(floatArray[(planeSize * 2) + i]))).intValue());
		}
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
