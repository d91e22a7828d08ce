/*
 * Toggles the adjust button and its menu in the post-processing screen, leaving the other menus to
 * resetMenus.
 */
package app.listener2;

import android.view.View;

import com.ixnezo.aiphotoenhancer.R;
import com.ixnezo.aiphotoenhancer.activity.PostProcessActivity;

public class PrimaryOptionClickListener implements View.OnClickListener {

    public final PostProcessActivity activity;

    @Override
    public void onClick(View v) {

        // An "UNSELECTED" tag means select: reset the menus, tag SELECTED, tint yellow and show
        // the adjust menu. Any other tag only calls resetMenus.
        if (activity.adjustButton.getTag() == "UNSELECTED") {
            activity.resetMenus();

            activity.adjustButton.setTag("SELECTED");
            activity.adjustButton.setColorFilter(activity.getResources().getColor(R.color.yellow));
            activity.adjustMenu.setVisibility(View.VISIBLE);
        } else {
            activity.resetMenus();
        }
    }

    public PrimaryOptionClickListener(final PostProcessActivity activity) {
        this.activity = activity;
    }
}
