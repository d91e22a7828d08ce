/*
 * Drives the onboarding screen under Robolectric with native graphics. setUp resets shared state
 * and builds a fully set-up activity before each test. The tests then find the page on screen
 * through the slider's pager and click its buttons. page() matches the pager's current index
 * against each child's tag. shownColour polls until the asynchronously loaded image shows the
 * expected centre colour. Together they check the slide texts, the video and process-button
 * visibility, the original/processed toggle, the video-copy failure path, and the last page
 * storing the done flag and starting the library.
 */
package com.ixnezo.aiphotoenhancer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.io.File;

import com.ixnezo.aiphotoenhancer.activity.LibraryActivity;
import com.ixnezo.aiphotoenhancer.ui.onboarder.MediaSliderView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import premium.PurchaseConfigurator;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnboarderActivityTest {
    private OnboarderActivity activity;

    @Before
    public void setUp() {
        // Clears the static purchase singleton so an instance left by an earlier test in the same
        // JVM does not carry into this activity.
        PurchaseConfigurator.instance = null;
        // Granted here as an install would grant it, so the activity sees the same permission
        // state it has on a device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // setup() runs create, start, postCreate, resume and visible in order, so the slider
        // exists when the tests read it.
        activity = Robolectric.buildActivity(OnboarderActivity.class).setup().get();
        // Runs the tasks the activity posted to the main looper during setup, so the pager's pages
        // are attached before any test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page the slider shows now. */
    private MediaSliderView page() {
        // The pager keeps neighbouring pages as children too, and child order need not follow page
        // order, so getChildAt(currentItem) is not the shown page.
        ViewPager pager = activity.sliderView.getSliderPager();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Tags are Objects, so the boxed current index is compared with equals; a page whose
            // tag is not that Integer is skipped.
            if (Integer.valueOf(pager.getCurrentItem()).equals(pager.getChildAt(i).getTag())) {
                return (MediaSliderView) pager.getChildAt(i);
            }
        }
        // Reached when no attached child carries the current index as its tag.
        return null;
    }

    /** The centre colour of the page's image once Glide has set it, or 0 after two seconds. */
    private int shownColour(MediaSliderView page, int expected) throws InterruptedException {
        int colour = 0;
        // At most 200 rounds of about 10 ms each. The loop stops early once the centre pixel
        // equals the expected colour; otherwise it returns the last colour read, which is 0 only
        // if no bitmap ever appeared.
        for (int i = 0; i < 200 && colour != expected; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Drawable drawable = page.imageView.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                colour = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            }
            // Idling runs only the main looper; the real sleep gives the loader's background
            // threads time to decode.
            Thread.sleep(10);
        }
        return colour;
    }

    /** A failed copy of the intro video (a folder stands in its place) still builds the slides. */
    @Test
    public void slidesStayWhenTheVideoCannotBeCopied() {
        File video = new File(activity.getCacheDir(), "intro.mp4");
        // delete() clears a copy left by the setUp activity, so mkdir can put a directory at the
        // video's cache path and the next copy cannot write a file there.
        video.delete();
        video.mkdir();
        // A fresh activity is needed because only its onCreate meets the directory.
        OnboarderActivity again = Robolectric.buildActivity(OnboarderActivity.class).setup().get();
        assertEquals(6, again.sliderView.getSliderPager().getAdapter().getCount());
    }

    @Test
    public void showsSixSlidesBuiltFromAssetsAndStrings() {
        assertEquals(6, activity.sliderView.getSliderPager().getAdapter().getCount());
        MediaSliderView first = page();
        assertEquals(activity.getString(R.string.onboarder_title_1), first.titleView.getText().toString());
        assertEquals(activity.getString(R.string.onboarder_subtitle_1), first.subtitleView.getText().toString());
        assertEquals(View.VISIBLE, first.videoView.getVisibility());
        assertEquals(View.GONE, first.processButton.getVisibility());
        // The first slide plays the copy in the cache directory, not the packaged asset.
        assertEquals(activity.getCacheDir() + "/intro.mp4", first.slide.videoUri.getPath());

        first.nextButton.performClick();
        MediaSliderView second = page();
        // The page reached by one click carries the third title string.
        assertEquals(activity.getString(R.string.onboarder_title_3), second.titleView.getText().toString());
        assertEquals(activity.getString(R.string.onboarder_next_button), second.nextButton.getText().toString());
        assertEquals(View.VISIBLE, second.processButton.getVisibility());
        assertEquals(View.GONE, second.videoView.getVisibility());
    }

    @Test
    public void processToggleSwapsOriginalAndProcessedImage() throws InterruptedException {
        page().nextButton.performClick();
        MediaSliderView page = page();
        int original = Color.rgb(120, 90, 80);
        int processed = Color.rgb(255, 140, 0);
        // The two colours are the centre pixels the test expects of the second slide's unprocessed
        // and processed images.
        assertEquals(original, shownColour(page, original));

        page.processButton.performClick();
        // The button's tag records the toggle state: "set" while the processed image is shown.
        assertEquals("set", page.processButton.getTag());
        assertEquals(processed, shownColour(page, processed));

        page.processButton.performClick();
        assertEquals("not_set", page.processButton.getTag());
        assertEquals(original, shownColour(page, original));
    }

    @Test
    public void nextOnTheSixthPageStoresOnboardingDoneAndOpensLibrary() {
        // Five clicks walk the current item from 0 to 5, checking each step, so the sixth page is
        // showing afterwards.
        for (int position = 0; position < 5; position++) {
            page().nextButton.performClick();
            assertEquals(position + 1, activity.sliderView.getSliderPager().getCurrentItem());
        }
        // No screen has been started before the last page's button is pressed.
        assertNull(shadowOf(activity).getNextStartedActivity());

        page().nextButton.performClick();
        // The default is true, so reading false proves the flag was written.
        assertFalse(activity.getSharedPreferences("Preferences", Context.MODE_PRIVATE).getBoolean("isFirst", true));
        assertEquals(LibraryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
