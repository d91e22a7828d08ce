package app.arrays;

/**
 * Largest and smallest value of a float array, or null when it is empty. A NaN in the array makes
 * the result NaN.
 */
public final class ArrayStats {

    public static Float max(float[] values) {
        if (values.length == 0) return null;
        float max = values[0];
        for (float value : values) max = Math.max(max, value);
        return max;
    }

    public static Float min(float[] values) {
        if (values.length == 0) return null;
        float min = values[0];
        for (float value : values) min = Math.min(min, value);
        return min;
    }
}
