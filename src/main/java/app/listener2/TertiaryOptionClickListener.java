/*
 * Toggles the curve button and its menu in the post-processing screen, leaving the other menus to
 * resetMenus.
 */
package app.listener2;

import android.view.View;

import com.ixnezo.aiphotoenhancer.R;
import com.ixnezo.aiphotoenhancer.activity.PostProcessActivity;

public class TertiaryOptionClickListener implements View.OnClickListener {
    public final PostProcessActivity activity;

    @Override
    public void onClick(View v) {

        // An "UNSELECTED" tag means select: reset the menus, tag SELECTED, tint yellow and show
        // the curve menu. Any other tag only calls resetMenus.
        if (activity.curveButton.getTag() == "UNSELECTED") {
            activity.resetMenus();

            activity.curveButton.setTag("SELECTED");
            activity.curveButton.setColorFilter(activity.getResources().getColor(R.color.yellow));
            activity.curveMenu.setVisibility(View.VISIBLE);
        } else {
            activity.resetMenus();
        }
    }

    public TertiaryOptionClickListener(final PostProcessActivity activity) {
        this.activity = activity;
    }
}
