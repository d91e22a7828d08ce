package e6;

public interface OnCompleteListener<ResultT> {
    /**
     * Called with the finished task whether it succeeded or failed.
     */
    void onComplete(Task task);
}
