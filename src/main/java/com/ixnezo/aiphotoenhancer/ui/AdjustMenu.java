/*
 * Hosts eight Material sliders for photo adjustments and passes their values on to the listener as
 * numbered filter calls. The constructor inflates the layout, finds each slider and registers this
 * view for both value changes and touch events. On each value change and at the end of each drag,
 * the handlers work out which slider fired and call applyFilter with that slider's id and value. A
 * drag therefore sends a stream of values and then sends the final one again. The listener is set
 * through setListener and must be a PostProcessActivity, because every call casts it to that
 * class.
 */
package com.ixnezo.aiphotoenhancer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.google.android.material.slider.Slider;
import com.ixnezo.aiphotoenhancer.R;
import com.ixnezo.aiphotoenhancer.activity.PostProcessActivity;

/**
 * One instance is the change and touch listener for every slider, so the handlers tell sliders
 * apart by comparing each one against the fields.
 */
public class AdjustMenu extends RelativeLayout implements Slider.OnChangeListener, Slider.OnSliderTouchListener {

    /**
     * Filled once in the constructor from the inflated layout; the handlers match incoming sliders
     * against these references.
     */
    public Slider brightnessSlider, contrastSlider, shadowSlider, highlightSlider,
        saturationSlider, temperatureSlider, tintSlider, vibranceSlider;
    /**
     * Null until setListener is called; while it is null, slider events are dropped.
     */
    public AdjustMenuListener listener;

    public AdjustMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation has to come first, because each findViewById below searches the views it adds
        // to this layout.
        inflate(getContext(), R.layout.adjust_menu, this);

        brightnessSlider = (Slider) findViewById(R.id.slider_brightness);
        brightnessSlider.addOnChangeListener(this);
        brightnessSlider.addOnSliderTouchListener(this);

        contrastSlider = (Slider) findViewById(R.id.slider_contrast);
        contrastSlider.addOnChangeListener(this);
        contrastSlider.addOnSliderTouchListener(this);

        shadowSlider = (Slider) findViewById(R.id.slider_shadow);
        shadowSlider.addOnChangeListener(this);
        shadowSlider.addOnSliderTouchListener(this);

        highlightSlider = (Slider) findViewById(R.id.slider_highlight);
        highlightSlider.addOnChangeListener(this);
        highlightSlider.addOnSliderTouchListener(this);

        saturationSlider = (Slider) findViewById(R.id.slider_saturation);
        saturationSlider.addOnChangeListener(this);
        saturationSlider.addOnSliderTouchListener(this);

        temperatureSlider = (Slider) findViewById(R.id.slider_temperature);
        temperatureSlider.addOnChangeListener(this);
        temperatureSlider.addOnSliderTouchListener(this);

        tintSlider = (Slider) findViewById(R.id.slider_tint);
        tintSlider.addOnChangeListener(this);
        tintSlider.addOnSliderTouchListener(this);

        vibranceSlider = (Slider) findViewById(R.id.slider_vibrance);
        vibranceSlider.addOnChangeListener(this);
        vibranceSlider.addOnSliderTouchListener(this);
    }

    // Not used
    @Override
    public void onStartTrackingTouch(Slider slider) {
    }

    @Override
    public void onStopTrackingTouch(Slider slider) {
        // The value is read from the slider here, while onValueChange takes it as an argument; both paths send
        // the same ids.
        float value = slider.getValue();

        // Ids: brightness 1, contrast 2, shadow 3, highlight 4, saturation 5, temperature 6, tint
        // 7, vibrance 8. Keep them the same here and in onValueChange.
        if(brightnessSlider.equals(slider)){
            // With no listener the event is dropped. Otherwise the cast requires the listener to
            // be a PostProcessActivity, or a ClassCastException is thrown.
            if(listener == null) return;
            ((PostProcessActivity) listener).applyFilter(1, value);
        } else if(contrastSlider.equals(slider)){
            if(listener == null) return;
            ((PostProcessActivity) listener).applyFilter(2, value);
        } else if(shadowSlider.equals(slider)) {
            if(listener == null) return;
            ((PostProcessActivity) listener).applyFilter(3, value);
        } else if(highlightSlider.equals(slider)) {
            if(listener == null) return;
            ((PostProcessActivity) listener).applyFilter(4, value);
        } else if(saturationSlider.equals(slider)) {
            if(listener == null) return;
            ((PostProcessActivity) listener).applyFilter(5, value);
        } else if(temperatureSlider.equals(slider)) {
            if(listener == null) return;
            ((PostProcessActivity) listener).applyFilter(6, value);
        } else if(tintSlider.equals(slider)) {
            if(listener == null) return;
            ((PostProcessActivity) listener).applyFilter(7, value);
        } else if(vibranceSlider.equals(slider)) {
            if(listener == null) return;
            ((PostProcessActivity) listener).applyFilter(8, value);
        }

    }

    /**
     * Fires on every value step and ignores fromUser, so setting a value from code also calls
     * applyFilter. For example, dragging the contrast slider through three positions gives three
     * applyFilter(2, value) calls, then one more from onStopTrackingTouch. A slider that matches
     * none of the fields is ignored.
     */
    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        if(brightnessSlider.equals(slider)){
            if(listener == null) return;
            ((PostProcessActivity) listener).applyFilter(1, value);
        } else if(contrastSlider.equals(slider)){
            if(listener == null) return;
            ((PostProcessActivity) listener).applyFilter(2, value);
        } else if(shadowSlider.equals(slider)) {
            if(listener == null) return;
            ((PostProcessActivity) listener).applyFilter(3, value);
        } else if(highlightSlider.equals(slider)) {
            if(listener == null) return;
            ((PostProcessActivity) listener).applyFilter(4, value);
        } else if(saturationSlider.equals(slider)) {
            if(listener == null) return;
            ((PostProcessActivity) listener).applyFilter(5, value);
        } else if(temperatureSlider.equals(slider)) {
            if(listener == null) return;
            ((PostProcessActivity) listener).applyFilter(6, value);
        } else if(tintSlider.equals(slider)) {
            if(listener == null) return;
            ((PostProcessActivity) listener).applyFilter(7, value);
        } else if(vibranceSlider.equals(slider)) {
            if(listener == null) return;
            ((PostProcessActivity) listener).applyFilter(8, value);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setListener(AdjustMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Declares no methods and only gives the listener field its type; the handlers reach
     * applyFilter by casting.
     */
    public interface AdjustMenuListener {

    }
}
