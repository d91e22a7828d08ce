/*
 * Forwards slider moves to the blur listener only after the value has drifted more than 0.5 from
 * the last applied value, and updates BlurMenu.sliderValue at the same time.
 */
package com.ixnezo.aiphotoenhancer.ui.blur;

import com.google.android.material.slider.Slider;
import com.ixnezo.aiphotoenhancer.activity.PortraitModeActivity;

public class BlurSliderListener implements Slider.OnChangeListener {
    public final BlurMenu menu;

    public BlurSliderListener(BlurMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        Float last = menu.sliderValue;
        Float current = value;
        Float change = 0.5f;

        // For example, with 5 stored, 5.4 is ignored and 5.6 is applied and stored. fromUser is
        // not checked, so programmatic changes count too.
        if (Math.abs(last - current) > change) {
            menu.sliderValue = value;
            if (menu.optionListener != null) {
                ((PortraitModeActivity) menu.optionListener).applyBlur(menu.selectedOption, menu.sliderValue);
            }
        }
    }
}
