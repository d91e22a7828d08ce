package callbacks;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

/**
 * Completion callback of the in-app review request. Held as a static instance, it reaches neither
 * the activity nor the review manager, so it can only report how the request ended.
 */
public final class ReviewCallbacks implements OnCompleteListener {
    public static final ReviewCallbacks ON_COMPLETE = new ReviewCallbacks();

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            System.out.println("in-app review : ready");
        } else {
            System.out.println("in-app review : failed - " + task.exception.getMessage());
        }
    }
}
