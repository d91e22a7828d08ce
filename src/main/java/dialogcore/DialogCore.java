package dialogcore;

import theming.ThemeManager;

/**
 * A dialog's core: its theme and the listener told when it closes.
 */
public class DialogCore {
    public final ThemeManager themeManager;
    public final DialogView.CloseListener closeListener;

    public DialogCore(ThemeManager themeManager, DialogView.CloseListener closeListener) {
        this.themeManager = themeManager;
        this.closeListener = closeListener;
    }
}
