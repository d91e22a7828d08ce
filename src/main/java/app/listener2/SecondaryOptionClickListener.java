package app.listener2;

import android.view.View;

import com.ixnezo.aiphotoenhancer.R;
import com.ixnezo.aiphotoenhancer.activity.PostProcessActivity;

public class SecondaryOptionClickListener implements View.OnClickListener {

    public final PostProcessActivity activity;

    @Override
    public void onClick(View v) {

        // Selecting resets the other menus, then tags and tints the filter button. There is no
        // filter menu to show.
        if (activity.filterButton.getTag() == "UNSELECTED") {
            activity.resetMenus();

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
