// Stand-in for the Play in-app review service (com.google.android.play:review) that sends the
// review request to the Play Store. There is no Play Store here: connection stays null, so every
// request fails at once as the caller handles it.
package review;

import android.content.Context;

import logging.PlayLogger;

public class ReviewService {
    public static final PlayLogger logger = new PlayLogger("ReviewService");

    public final String packageName;
    public final ReviewConnection connection = null;

    public ReviewService(Context context) {
        packageName = context.getPackageName();
    }
}
