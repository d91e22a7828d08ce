/*
 * Toggles the onboarding image between the slide's original and processed pictures, and records
 * which one is showing in the process button's tag.
 */
package com.ixnezo.aiphotoenhancer.ui.onboarder;

import android.view.View;

import com.bumptech.glide.Glide;

public class ProcessClickListener implements View.OnClickListener {
    public final MediaSliderView view;

    public ProcessClickListener(MediaSliderView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Tags are compared by reference. This matches because both classes use the same string
        // literals, and Java interns literals.
        if (view.processButton.getTag() == "not_set") {
            view.processButton.setTag("set");
            Glide.with(view).load(view.slide.processedImage).into(view.imageView);
        } else if (view.processButton.getTag() == "set") {
            view.processButton.setTag("not_set");
            Glide.with(view).load(view.slide.image).into(view.imageView);
        }

        if (view.listener != null) {
            SlideAdapter.SlideActionListener actionListener = view.listener.getActionListener();
        }
    }
}
