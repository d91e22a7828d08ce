/*
 * Maps a number to a rounded channel value using a fixed minimum and range.
 */
package app.stylize;

import app.function.Mapper;
import app.common.RenderableLambda;

public final class ConverterNormalizer extends RenderableLambda implements Mapper {
	public final float min;
	public final float range;

	public ConverterNormalizer(float min, float range) {
		super(1);
		this.min = min;
		this.range = range;
	}

	// Scales a value from [min, min + range] to [0, 255] and rounds it
	@Override
	public Object apply(Object input) {
		float scaled = (((Number) input).floatValue() - min) / range * 255.0f;
		// A zero range with input at min gives 0/0, which is NaN; with min -1, range 2 and input 0
		// the result is 127.5, rounded to 128.
		if (Float.isNaN(scaled)) {
			throw new IllegalArgumentException("Cannot round NaN value.");
		}
		return Math.round(scaled);
	}
}
