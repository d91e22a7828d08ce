package dialogcore;

/**
 * A dialog's view.
 */
public interface DialogView {

    /**
     * Told when the dialog closes.
     */
    interface CloseListener {
    }
}
