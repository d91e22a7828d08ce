// Stand-in for the image slider com.smarteist.autoimageslider (not served here): a frame around an
// androidx ViewPager that pages for real; it never cycles on its own.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class SliderView extends FrameLayout {
    /** Whether the adapter repeats its pages endlessly; the stand-in pages once through. */
    public boolean mIsInfiniteAdapter;
    /** The slider's adapter. */
    public SliderViewAdapter<?> mPagerAdapter;
    /** The slider's pager. */
    public final ViewPager mSliderPager;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSliderPager = new ViewPager(context);
        addView(mSliderPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAutoCycle(boolean autoCycle) {
        // the stand-in has no auto cycling to switch
    }

    public void setCurrentPageListener(OnSliderPageListener listener) {
        // the stand-in tells no listener of page changes
    }

    public ViewPager getSliderPager() {
        return mSliderPager;
    }

    /** Goes to the next page; on the last page it stays. */
    public void slideToNextPosition() {
        mSliderPager.setCurrentItem(mSliderPager.getCurrentItem() + 1, false);
    }

    /** A listener of the slider's page changes. */
    public interface OnSliderPageListener {
    }
}
