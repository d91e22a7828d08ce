// Stand-in for the Play in-app review service's request for a review flow
// (com.google.android.play:review). With no Play Store to ask, it fails its task.
package reviewflow;

import com.google.android.play.core.tasks.TaskCompletionSource;
import review.ReviewService;

public class ReviewRequest implements Runnable {
    private final TaskCompletionSource source;

    public ReviewRequest(ReviewService service, TaskCompletionSource source, TaskCompletionSource result) {
        this.source = source;
    }

    @Override
    public void run() {
        source.setException(new ReviewError(-1, 1));
    }
}
