package premium;

import android.view.MotionEvent;
import android.view.View;

import com.ixnezo.aiphotoenhancer.OnboarderActivity;

/**
 * The slider pager's touch listener: it takes the pager's own touches, so the pages move only with
 * the next button.
 */
public class OnboarderTouchListener implements View.OnTouchListener {
    public final OnboarderActivity activity;

    public OnboarderTouchListener(OnboarderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
