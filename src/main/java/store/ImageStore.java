package store;

import android.graphics.Bitmap;

/** A bitmap kept for the screens (read by BlurMenu; nothing sets it yet). */
public class ImageStore {
    public static Bitmap bitmap;
}
