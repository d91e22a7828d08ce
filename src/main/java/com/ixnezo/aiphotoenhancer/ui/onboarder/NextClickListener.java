/*
 * Handles the onboarding next button. On the last page it writes isFirst as false to
 * PurchaseConfigurator's preferences and opens LibraryActivity; on any other page it advances the
 * host's slider by one page. Nothing happens unless both the view's listener and the adapter's
 * action listener are set.
 */
package com.ixnezo.aiphotoenhancer.ui.onboarder;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.ixnezo.aiphotoenhancer.OnboarderActivity;
import com.ixnezo.aiphotoenhancer.activity.LibraryActivity;

import premium.PurchaseConfigurator;
import premium.OnboarderSlideClickListener;

public class NextClickListener implements View.OnClickListener {
    public final MediaSliderView view;

    public NextClickListener(MediaSliderView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.listener != null) {
            SlideAdapter.SlideActionListener actionListener = view.listener.getActionListener();
            if (actionListener != null) {
                // The tag must hold the Integer position that SlideAdapter stores on each bind; an
                // unset tag would fail on unboxing at the comparison below.
                Integer position = (Integer) view.getTag();

                // The action listener is cast to OnboarderSlideClickListener, whose activity field
                // serves both as the Activity used to launch and as the OnboarderActivity that
                // owns the slider.
                OnboarderSlideClickListener slideActionListener =
                        (OnboarderSlideClickListener) actionListener;

                // Position 5 is treated as the sixth and final page, as OnboarderActivity builds
                // six slides.
                if (position + 1 == 6) {
                    Activity host = slideActionListener.activity;
                    // The shared instance is created from the host only if none exists, and load()
                    // runs before its preferences are edited.
                    if (PurchaseConfigurator.instance == null) {
                        PurchaseConfigurator.instance = new PurchaseConfigurator(host);
                    }
                    PurchaseConfigurator.load();
                    SharedPreferences.Editor editor = PurchaseConfigurator.preferences.edit();
                    editor.putBoolean("isFirst", false);
                    editor.apply();

                    Intent intent = new Intent(host, LibraryActivity.class);
                    host.startActivity(intent);
                } else {
                    System.out.println("position = " + position);

                    OnboarderActivity activity = slideActionListener.activity;
                    activity.sliderView.slideToNextPosition();
                }
            }
        }
    }
}
