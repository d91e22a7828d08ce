/*
 * Builds one DialogCore from a theme manager and close listener, and holds it in a mutable field.
 */
package app.wrapper;

import dialogcore.DialogCore;
import dialogcore.DialogView;
import theming.ThemeManager;

public class DialogHolder {

    public DialogCore wrapped;

    public DialogHolder(ThemeManager themeManager, DialogView.CloseListener closeListener) {
        this.wrapped = new DialogCore(themeManager, closeListener);
    }
}
