package theming;

/**
 * The theme a dialog is built with.
 */
public class ThemeManager {
}
