/*
 * Selects a curve channel on the menu when its view is tapped, mapping the stored number 0, 1 or 2
 * to RGB, Red or Green.
 */
package styles;

import android.view.View;

import com.ixnezo.aiphotoenhancer.ui.CurveMenu;

public final class CurveChannelClickListener implements View.OnClickListener {
    public CurveChannelClickListener(CurveMenu menu, int channel) {
        this.channel=channel; this.menu = menu;
    }

    public final CurveMenu menu;
    public final int channel;

    @Override public final void onClick(View v)
    {
        switch(channel) {
            case 0:
                menu.selectChannel(CurveMenu.CurveChannel.RGB); break;
            case 1:
                menu.selectChannel(CurveMenu.CurveChannel.Red); break;
            case 2:
                menu.selectChannel(CurveMenu.CurveChannel.Green); break;
            // Any other number, including 3 or a negative one, selects Blue.
            default:
                menu.selectChannel(CurveMenu.CurveChannel.Blue); break;
        }
    }
};
