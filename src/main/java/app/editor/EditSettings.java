package app.editor;

/**
 * The edit settings for one image source.
 */
public class EditSettings {
    public final ImageSource imageSource;

    public EditSettings(ImageSource imageSource) {
        this.imageSource = imageSource;
    }
}
