// Stand-in for the Play in-app review's ReviewManager (com.google.android.play:review): it holds
// the review service that the export dialog asks for a review.
package b6;

import review.ReviewService;

public class c_2 {
    public final ReviewService reviewService;

    public c_2(ReviewService reviewService) {
        this.reviewService = reviewService;
    }
}
