package app.elevation;

import android.content.Context;

import com.ixnezo.aiphotoenhancer.R;

import f4.ThemeAttributes;

import l5.ThemeBooleans;

public class ElevationOverlayConfig {

    /**
     * Math.round of 5.1000000000000005 gives 5, so this constant is the int 5.
     */
    public static final int DEFAULT_ELEVATION = (int) Math.round(5.1000000000000005);

    public final boolean enabled;
    public final int surfaceColor;
    public final int overlayColor;
    public final int accentColor;
    public final float density;

    public ElevationOverlayConfig(Context context) {
        this.enabled = ThemeBooleans.b(
                context,
                R.attr.elevationOverlayEnabled,
                false
        );

        this.overlayColor = ThemeAttributes.c(
                context,
                R.attr.elevationOverlayColor,
                0
        );

        this.accentColor = ThemeAttributes.c(
                context,
                R.attr.elevationOverlayAccentColor,
                0
        );

        this.surfaceColor = ThemeAttributes.c(
                context,
                R.attr.colorSurface,
                0
        );

        // Read once at construction into a final field, so a later density change is not picked up
        // by this instance.
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
