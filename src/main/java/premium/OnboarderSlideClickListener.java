package premium;

import com.ixnezo.aiphotoenhancer.OnboarderActivity;
import com.ixnezo.aiphotoenhancer.ui.onboarder.SlideAdapter;

/**
 * The slide adapter's action listener: gives the page buttons the onboarding activity.
 */
public class OnboarderSlideClickListener implements SlideAdapter.SlideActionListener {
    public final OnboarderActivity activity;

    public OnboarderSlideClickListener(OnboarderActivity activity) {
        this.activity = activity;
    }
}
