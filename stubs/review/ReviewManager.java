// Stand-in for the Play in-app review's ReviewManager (com.google.android.play:review): it holds
// the review service that the export dialog asks for a review.
package review;

public class ReviewManager {
    public final ReviewService reviewService;

    public ReviewManager(ReviewService reviewService) {
        this.reviewService = reviewService;
    }
}
