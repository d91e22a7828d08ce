package app.editor;

/**
 * The image an editor works on.
 */
public class ImageSource {
}
