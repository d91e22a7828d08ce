/*
 * Shows a full-screen onboarding slider. It hides the status bar, turns off auto-cycling and
 * builds six slides from before/after bitmaps read from two asset folders, plus an intro video
 * copied into the cache. The slides go into a SlideAdapter that is set straight on the slider's
 * pager. Bitmaps are keyed by the first character of their file name, and the slides look them up
 * as "1" to "5". An IOException while listing or opening assets stops the slide building, and the
 * slider is left with no adapter.
 */
package com.ixnezo.aiphotoenhancer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import com.smarteist.autoimageslider.SliderView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import com.ixnezo.aiphotoenhancer.ui.onboarder.SlideAdapter;

import premium.OnboarderSlideClickListener;
import premium.OnboarderTouchListener;

import onboarding.OnboarderSlide;

public class OnboarderActivity extends androidx.appcompat.app.AppCompatActivity implements SliderView.OnSliderPageListener {

    public static final int DEFAULT_PAGE = 0;
    public SliderView sliderView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarder);
        // From API 30 the status bar is hidden through the insets controller; older versions fall
        // back to the window's fullscreen flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
            }
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        sliderView = findViewById(R.id.media_Slider);
        sliderView.setAutoCycle(false);
        sliderView.setCurrentPageListener(this);
        sliderView.getSliderPager().setOnTouchListener(new OnboarderTouchListener(this));

        final HashMap<String, Bitmap> ogMap;
        final HashMap<String, Bitmap> processedMap;
        try {
            // Both folders are read up front. A key with no file gives null from get, so the slide
            // receives a null bitmap rather than causing an exception.
            ogMap = loadBitmapsFromAssets("onboarder/original");
            processedMap = loadBitmapsFromAssets("onboarder/processed");
            final ArrayList<OnboarderSlide> onboarderSlides = new ArrayList<>();
            // The first slide has no second button text and no processed image; its only media
            // besides bitmap "1" is the video attached below.
            final OnboarderSlide slide1 = new OnboarderSlide(
                    getString(R.string.onboarder_title_1),
                    getString(R.string.onboarder_subtitle_1),
                    getString(R.string.onboarder_next_button),
                    null,
                    ogMap.get("1"),
                    null
            );
            onboarderSlides.add(slide1);
            // open throws IOException when the asset is missing, and that skips every slide, not
            // just this one.
            final File file = copyToCacheFile(getAssets().open("onboarder/original/1.mp4"));
            System.out.println("file = " + file);
            // A failed copy leaves the first slide without its video.
            if (file != null) slide1.videoUri = Uri.fromFile(file);
            onboarderSlides.add(new OnboarderSlide(
                    getString(R.string.onboarder_title_3),
                    getString(R.string.onboarder_subtitle_3),
                    getString(R.string.onboarder_next_button),
                    getString(R.string.onboarder_cartoonize_button),
                    ogMap.get("2"),
                    processedMap.get("2")
            ));
            onboarderSlides.add(new OnboarderSlide(
                    getString(R.string.onboarder_title_2),
                    getString(R.string.onboarder_subtitle_2),
                    getString(R.string.onboarder_next_button),
                    getString(R.string.onboarder_enhance_button),
                    ogMap.get("3"),
                    processedMap.get("3")
            ));
            onboarderSlides.add(new OnboarderSlide(
                    getString(R.string.onboarder_title_4),
                    getString(R.string.onboarder_subtitle_4),
                    getString(R.string.onboarder_next_button),
                    getString(R.string.onboarder_paint),
                    ogMap.get("4"),
                    processedMap.get("4")
            ));
            onboarderSlides.add(new OnboarderSlide(
                    getString(R.string.onboarder_title_5),
                    getString(R.string.onboarder_subtitle_5),
                    getString(R.string.onboarder_next_button),
                    getString(R.string.onboarder_style_transfer_button),
                    ogMap.get("5"),
                    processedMap.get("5")
            ));
            // The last slide reuses bitmaps "5" and uses the colorize text for both buttons.
            onboarderSlides.add(new OnboarderSlide(
                    getString(R.string.onboarder_title_6),
                    getString(R.string.onboarder_subtitle_6),
                    getString(R.string.onboarder_colorize_button),
                    getString(R.string.onboarder_colorize_button),
                    ogMap.get("5"),
                    processedMap.get("5")
            ));

            // slides is assigned before notifyDataSetChanged so the adapter reports the full list.
            SlideAdapter adapter = new SlideAdapter();
            adapter.listener = new OnboarderSlideClickListener(this);
            adapter.slides = onboarderSlides;
            adapter.notifyDataSetChanged();
            // The slider's fields are set directly: paging is finite, and the same adapter is
            // stored in the slider and given to its pager.
            sliderView.mIsInfiniteAdapter = false;
            sliderView.mPagerAdapter = adapter;
            sliderView.mSliderPager.setAdapter(adapter);
        } catch (IOException e) {
            // The failure is only printed, and the activity stays open with an empty slider.
            e.printStackTrace();
        }
    }

    /**
     * Always writes to the same cache file name, so each call overwrites the previous copy.
     * Returns null when the copy fails; both streams are closed either way.
     */
    public final File copyToCacheFile(InputStream inputStream) {
        // write the inputStream to a FileOutputStream
        final File f = new File(getCacheDir(), "intro.mp4");
        // Both the caller's stream and the output stream are closed by the try-with-resources.
        try (InputStream input = inputStream; OutputStream outputStream = new FileOutputStream(f)) {
            int read = 0;
            byte[] bytes = new byte[1024];

            // Copies in 1024-byte chunks until read returns a value of 0 or less; -1 marks the end
            // of the stream.
            while ((read = input.read(bytes)) > 0) {
                outputStream.write(bytes, 0, read);
            }

            return f;
        } catch (IOException e) {
            System.out.println("exception = " + e);
            return null;
        }

    }

    public final HashMap<String, Bitmap> loadBitmapsFromAssets(String pathName) throws IOException {
        final HashMap<String, Bitmap> result = new HashMap<>();
        // list returns names relative to pathName, so the folder is prepended again when each file
        // is opened.
        final String[] ls = getAssets().list(pathName);
        for (int i = 0; i < ls.length; i++) {
            final String s = ls[i];
            try (InputStream in = getAssets().open(pathName + File.separator + s)) {
                // Only the first character becomes the key, so "3.png" is stored as "3". Two names
                // starting with the same character overwrite each other, and the one listed last
                // wins. decodeStream gives null for data it cannot decode, and that null is stored
                // as the value.
                result.put(String.valueOf(s.charAt(0)), BitmapFactory.decodeStream(in));
            }
        }
        return result;
    }


}
