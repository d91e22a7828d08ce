/*
 * Supplies onboarding slides to the image slider. Each page is a MediaSliderView that is bound by
 * setting its tag to the page position and filling it from the slide at that index.
 */
package com.ixnezo.aiphotoenhancer.ui.onboarder;

import android.view.View;
import android.view.ViewGroup;

import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

import onboarding.OnboarderSlide;

public class SlideAdapter extends SliderViewAdapter<SlideAdapter.SlideViewHolder> {
    public List<OnboarderSlide> slides = new ArrayList<>();

    public SlideActionListener listener;

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public SlideViewHolder onCreateViewHolder(ViewGroup parent) {
        // Null attributes select MediaSliderView's two-argument constructor, which inflates its
        // own layout.
        return new SlideViewHolder(new MediaSliderView(parent.getContext(), null));
    }

    @Override
    public void onBindViewHolder(SlideViewHolder holder, int position) {
        // NextClickListener reads the page position from the view's tag.
        holder.view.setTag(position);
        holder.view.setMediaSliderItem(slides.get(position));
    }

    public class SlideViewHolder extends SliderViewAdapter.ViewHolder {
        public MediaSliderView view;

        public SlideViewHolder(View itemView) {
            super(itemView);

            view = (MediaSliderView) itemView;

            MediaSliderView.MediaSliderListener mediaSliderListener = new MediaSliderView.MediaSliderListener() {
                @Override
                public SlideActionListener getActionListener() {
                    // The field is read at call time, so assigning listener after views are
                    // created still reaches them.
                    return SlideAdapter.this.listener;
                }
            };

            view.setListener(mediaSliderListener);
        }
    }

    /**
     * Declares no methods; NextClickListener casts it to OnboarderSlideClickListener to reach the
     * host activity.
     */
    public interface SlideActionListener {

    }


}
