/*
 * Handles a tap on a background item. If the menu has a listener, it loads the item's asset, or
 * uses null for the item named "None". It reports that bitmap and the item's pro flag to the
 * listener, then marks the tapped item as the only selected one in the shared list.
 */
package styles;

import android.graphics.Bitmap;
import android.view.View;

import com.ixnezo.aiphotoenhancer.ui.BackgroundMenu;

import java.util.ArrayList;

import app.listener2.TeleportationBackgroundListener;

public final class BackgroundClickListener implements View.OnClickListener {

    public final BackgroundMenu menu;
    public final ArrayList<BackgroundItemView> items;

    public BackgroundClickListener(BackgroundMenu menu, ArrayList<BackgroundItemView> items) {
        this.menu=menu; this.items=items;
    }

    @Override public final void onClick(View v)
    {
        BackgroundMenu menu=this.menu;
        ArrayList<BackgroundItemView> items=this.items;
        // With no listener set, the tap does nothing, not even change the selection.
        if (menu.listener != null) {
            Bitmap background;
            BackgroundMenu.BackgroundListener listener;

            BackgroundItemView backgroundView = (BackgroundItemView) v;
            // The item must have had setName called, since a null name throws here.
            if (!backgroundView.getName().equals("None")) {
                background = menu.loadAsset(backgroundView.getBackgroundPath());
                listener = menu.listener;
            } else {
                listener = menu.listener;
                background = null;
            }
            Boolean isPro = backgroundView.getPro();
            ((TeleportationBackgroundListener) listener).onBackgroundChosen(background, isPro);
            for (BackgroundItemView item : items) {
                item.setIsSelected(false);
            }
            backgroundView.setIsSelected(true);
        }
    }
};
