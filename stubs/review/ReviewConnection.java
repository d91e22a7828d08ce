// Stand-in for the Play in-app review service's connection to the Play Store
// (com.google.android.play:review). Never made here (no Play Store): submit runs the request.
package review;

import com.google.android.play.core.tasks.TaskCompletionSource;

public class ReviewConnection {
    public void submit(Runnable request, TaskCompletionSource source) {
        request.run();
    }
}
