// Stand-in for the Play in-app review's ReviewException (com.google.android.play:review): the
// request's failure with its error code (-1: the Play Store is absent).
package reviewflow;

public class ReviewError extends Exception {
    public final int errorCode;

    public ReviewError(int errorCode, int unused) {
        super("Review Error(" + errorCode + ")");
        this.errorCode = errorCode;
    }
}
