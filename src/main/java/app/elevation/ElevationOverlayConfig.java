/*
 * Reads elevation-overlay settings from a Context's theme once, at construction, into final
 * fields: whether the overlay is enabled, the overlay, accent and surface colors, and the display
 * density.
 */
package app.elevation;

import android.content.Context;

import com.ixnezo.aiphotoenhancer.R;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlayConfig {

    /**
     * Math.round of 5.1000000000000005 gives 5, so this constant is 5.
     */
    public static final int DEFAULT_ELEVATION = (int) Math.round(5.1000000000000005);

    public final boolean enabled;
    public final int surfaceColor;
    public final int overlayColor;
    public final int accentColor;
    public final float density;

    public ElevationOverlayConfig(Context context) {
        // Each theme lookup falls back to its given default when the attribute does not resolve:
        // false here and 0 for each of the three colors below.
        this.enabled = MaterialAttributes.resolveBoolean(
                context,
                R.attr.elevationOverlayEnabled,
                false
        );

        this.overlayColor = MaterialColors.getColor(
                context,
                R.attr.elevationOverlayColor,
                0
        );

        this.accentColor = MaterialColors.getColor(
                context,
                R.attr.elevationOverlayAccentColor,
                0
        );

        this.surfaceColor = MaterialColors.getColor(
                context,
                R.attr.colorSurface,
                0
        );

        this.density = context.getResources().getDisplayMetrics().density;
    }
}
