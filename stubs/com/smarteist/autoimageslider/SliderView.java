// Stand-in for the image slider com.smarteist.autoimageslider (not served here): a frame around an
// androidx ViewPager that pages for real; it never cycles on its own.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class SliderView extends FrameLayout {
    /** Whether the adapter repeats its pages endlessly; the stand-in pages once through. */
    public boolean t;
    /** The slider's adapter. */
    public c_2<?> p;
    /** The slider's pager. */
    public final ViewPager q;
    private b_2 pageListener;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        q = new ViewPager(context);
        addView(q, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        q.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pageListener != null) pageListener.onSliderPageChanged(position);
            }
        });
    }

    public void setAutoCycle(boolean autoCycle) {
        // the stand-in has no auto cycling to switch
    }

    public void setCurrentPageListener(b_2 listener) {
        pageListener = listener;
    }

    public ViewPager getSliderPager() {
        return q;
    }

    /** Goes to the next page; on the last page it stays. */
    public void e() {
        q.setCurrentItem(q.getCurrentItem() + 1, false);
    }

    /** Told the position of each page the slider moves to. */
    public interface b_2 {
        void onSliderPageChanged(int position);
    }
}
