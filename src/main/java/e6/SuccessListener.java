package e6;

/**
 * Told the result of a task that succeeded.
 */
public interface SuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
