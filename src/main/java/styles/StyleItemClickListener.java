/*
 * Handles a tap on a style item. It records the item as the menu's selected filter, shows or hides
 * the slider, loads the style bitmap and moves the selection highlight to this item. If a style
 * listener is set, it also stores the bitmap as the menu's default and applies the style at the
 * current intensity.
 */
package styles;

import android.graphics.Bitmap;
import android.view.View;

import com.ixnezo.aiphotoenhancer.activity.StyleTransferActivity;
import com.ixnezo.aiphotoenhancer.ui.StyleTransferMenu;

import java.util.ArrayList;

public final class StyleItemClickListener implements View.OnClickListener {

    public final StyleTransferMenu menu;
    public final ArrayList<BackgroundItemView> items;

    public StyleItemClickListener(StyleTransferMenu menu, ArrayList<BackgroundItemView> items) {
        this.menu=menu; this.items=items;
    }

    @Override public final void onClick(View v)
    {
        StyleTransferMenu menu=this.menu;
        ArrayList<BackgroundItemView> items=this.items;
        menu.selectedFilter = (BackgroundItemView) v;

        // The slider is shown only when the already selected style is tapped again
        if (menu.selectedStyleName.equals(menu.selectedFilter.getName())) {
            menu.sliderContainer.setVisibility(View.VISIBLE);
        } else {
            menu.sliderContainer.setVisibility(View.GONE);
        }
        // This is updated after the comparison above, so the slider check sees the previous name:
        // tapping A and then A shows the slider, while A and then B hides it.
        menu.selectedStyleName = menu.selectedFilter.getName();

        Bitmap b = menu.loadBitmap(menu.selectedFilter.getBackgroundPath());

        for (BackgroundItemView curr : items) {
            curr.setIsSelected(false);
        }
        menu.selectedFilter.setIsSelected(true);

        if (menu.styleListener != null) {
            menu.defaultBitmap = b;
            Integer strn = menu.intensity;
            Integer idx = menu.selectedFilter.getIndex();
            Boolean pro = menu.selectedFilter.getPro();
            ((StyleTransferActivity) menu.styleListener).applyStyle(b, strn, idx, pro);
        }
    }
};
