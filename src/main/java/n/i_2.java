package n;

/**
 * The adjust menu's ids 1 to 8 (brightness, contrast, shadow, highlight, saturation,
 * temperature, tint, vibrance) stand for an enum; i gives the 0-based case of an id.
 */
public final class i_2 {
    public static int i(int id) {
        return id - 1;
    }
}
