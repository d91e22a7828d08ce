/*
 * Same mapping as ConverterNormalizer: subtract min, divide by range, scale to 255.
 */
package app.stylize;

import app.function.Mapper;
import app.common.RenderableLambda;

public final class Normalizer extends RenderableLambda implements Mapper {
	public final float min;
	public final float range;

	public Normalizer(float min, float range) {
		super(1);
		this.min = min;
		this.range = range;
	}

	// Scales a value from [min, min + range] to [0, 255] and rounds it
	@Override
	public Object apply(Object input) {
		float scaled = (((Number) input).floatValue() - min) / range * 255.0f;
		// Math.round would silently turn NaN into 0, so NaN is rejected; inputs outside [min, min
		// + range] give values outside 0..255 and are not clamped.
		if (Float.isNaN(scaled)) {
			throw new IllegalArgumentException("Cannot round NaN value.");
		}
		return Math.round(scaled);
	}
}
