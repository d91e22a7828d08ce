package g9;

/**
 * The image an editor works on.
 */
public class ImageSource {
}
