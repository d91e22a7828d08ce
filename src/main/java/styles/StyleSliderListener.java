/*
 * Re-applies the selected style whenever the slider moves, rounding the float value to an integer
 * intensity and reusing the bitmap that the last style tap stored.
 */
package styles;

import android.graphics.Bitmap;

import com.google.android.material.slider.Slider;
import com.ixnezo.aiphotoenhancer.activity.StyleTransferActivity;
import com.ixnezo.aiphotoenhancer.ui.StyleTransferMenu;

public final class StyleSliderListener implements Slider.OnChangeListener {

    public final StyleTransferMenu menu;

    public StyleSliderListener(final StyleTransferMenu menu) {
        this.menu=menu;
    }

    @Override
    public final void onValueChange(Slider s, float v, boolean b) {
        StyleTransferMenu menu=this.menu;
        if (menu.styleListener != null) {
            // Math.round rounds half up, so 49.5 becomes 50; the rounded value stays on the menu
            // for later style taps.
            menu.intensity = Math.round(v);

            StyleTransferMenu.StyleListener listener = menu.styleListener;
            Bitmap b2 = menu.defaultBitmap;
            Integer strn = menu.intensity;
            Integer idx = menu.selectedFilter.getIndex();
            Boolean pro = menu.selectedFilter.getPro();
            ((StyleTransferActivity) listener).applyStyle(b2, strn, idx, pro);
        }
    }
};
