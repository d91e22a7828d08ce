/*
 * Hides the style menu's slider container on any click, using GONE so it takes no layout space.
 */
package styles;

import android.view.View;

import com.ixnezo.aiphotoenhancer.ui.StyleTransferMenu;

public class MenuHideClickListener implements View.OnClickListener {

    public MenuHideClickListener(StyleTransferMenu menu) {
        this.menu = menu;
    }
    public final StyleTransferMenu menu;
    @Override public void onClick(View v) {
        menu.sliderContainer.setVisibility(View.GONE);
    }
};
