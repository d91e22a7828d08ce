/*
 * Shows one onboarding page with a title, a subtitle, a next button, either a playing video or a
 * Glide-loaded image, and an optional toggle that swaps the image for a processed version. Clicks
 * are handled by ProcessClickListener and NextClickListener, which read this view's public fields.
 * The adapter supplies the page position through the view's tag and the action listener through
 * setListener.
 */
package com.ixnezo.aiphotoenhancer.ui.onboarder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.ixnezo.aiphotoenhancer.R;

import onboarding.OnboarderSlide;
import onboarding.VideoCompletionListener;

public class MediaSliderView extends RelativeLayout {
    public MediaSliderListener listener;
    public ImageView imageView;
    public VideoView videoView;
    public TextView titleView;
    public TextView subtitleView;
    public ToggleButton processButton;
    public Button nextButton;
    public OnboarderSlide slide;
    public String buttonText;

    public MediaSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.media_slider_item, this);

        imageView = findViewById(R.id.image_view);
        videoView = findViewById(R.id.video_view);
        titleView = findViewById(R.id.mtv_title);
        subtitleView = findViewById(R.id.mtv_subtitle);
        processButton = findViewById(R.id.mb_process);

        // ProcessClickListener uses this tag as its toggle state and switches it between exactly
        // these string values.
        processButton.setTag("not_set");

        processButton.setOnClickListener(new ProcessClickListener(this));


        nextButton = findViewById(R.id.mb_next);

        nextButton.setOnClickListener(new NextClickListener(this));
    }

    public void setMediaSliderItem(OnboarderSlide slide) {
        this.slide = slide;

        // The page whose title equals the first onboarding title string is shown as a video; every
        // other page shows a still image.
        if (slide.title.equals(this.getResources().getString(R.string.onboarder_title_1))) {
            titleView.setText(slide.title);
            subtitleView.setText(slide.subtitle);
            nextButton.setText(slide.nextLabel);

            imageView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoURI(slide.videoUri);
            // VideoCompletionListener is handed this view for when playback ends.
            videoView.setOnCompletionListener(new VideoCompletionListener(this));
            videoView.start();

            // The process toggle appears only for slides that carry a processed image.
            if (this.slide.processedImage == null) {
                processButton.setVisibility(View.GONE);
            } else {
                processButton.setVisibility(View.VISIBLE);
                processButton.setText(slide.processLabel);
            }
        } else {
            titleView.setText(slide.title);
            subtitleView.setText(slide.subtitle);
            nextButton.setText(slide.nextLabel);

            videoView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(slide.image)
                    .centerCrop()
                    .into(imageView);

            if (this.slide.processedImage == null) {
                processButton.setVisibility(View.GONE);
            } else {
                processButton.setVisibility(View.VISIBLE);
                processButton.setText(slide.processLabel);
                // The current label is the base for the toggle texts, so a label of Compare shows
                // as "Compare On" or "Compare Off".
                buttonText = String.valueOf(processButton.getText());
                processButton.setTextOff(buttonText + " Off");
                processButton.setTextOn(buttonText + " On");
            }
        }

    }

    public void setListener(MediaSliderListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by SlideViewHolder; NextClickListener does nothing while this listener or its
     * result is null.
     */
    public interface MediaSliderListener {
        // Gives the button click handlers access to the adapter's slide listener
        SlideAdapter.SlideActionListener getActionListener();
    }
}
