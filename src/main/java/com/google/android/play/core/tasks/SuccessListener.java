package com.google.android.play.core.tasks;

/**
 * Told the result of a task that succeeded.
 */
public interface SuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
