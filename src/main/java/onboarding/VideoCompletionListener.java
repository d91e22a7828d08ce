/*
 * Restarts the slider view's video whenever its media player reports that playback has finished,
 * so the intro video plays in a loop.
 */
package onboarding;

import android.media.MediaPlayer;

import com.ixnezo.aiphotoenhancer.ui.onboarder.MediaSliderView;

/**
 * Plays the intro video again when it ends.
 */
public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MediaSliderView view;

    public VideoCompletionListener(MediaSliderView view) {
        this.view = view;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        view.videoView.start();
    }
}
