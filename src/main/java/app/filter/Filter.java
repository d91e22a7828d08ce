/*
 * Holds one filter entry for display: its image as a Uri or a Bitmap, plus title, description and
 * blur mode; each constructor sets only its own image field.
 */
package app.filter;

import android.graphics.Bitmap;
import android.net.Uri;

import com.ixnezo.aiphotoenhancer.ui.blur.BlurMenu;

import java.io.Serializable;

public class Filter implements Serializable {
    public Bitmap bitmap;
    public Uri uri;
    public String title;
    public String description;
    public BlurMenu.BlurMode blurOption;

    public Filter(Uri uri) {
        this.uri = uri;
    }

    public Filter (Bitmap bitmap) {
        this.bitmap = bitmap;
    }

}
