package app.listener2;

import android.view.View;

import com.ixnezo.aiphotoenhancer.R;
import com.ixnezo.aiphotoenhancer.activity.PostProcessActivity;

public class SecondaryOptionClickListener implements View.OnClickListener {

    public final PostProcessActivity activity;

    @Override
    public void onClick(View v) {

        // Selecting only tags and tints the filter button. No other menu is reset and no menu is
        // shown here.
        if (activity.filterButton.getTag() == "UNSELECTED") {
            activity.filterButton.setTag("SELECTED");
            activity.filterButton.setColorFilter(activity.getResources().getColor(R.color.yellow));
        } else {
            // A tap while selected clears everything through resetMenus.
            activity.resetMenus();
        }
    }

    public SecondaryOptionClickListener(final PostProcessActivity activity) {
        this.activity = activity;
    }
}
