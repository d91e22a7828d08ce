/*
 * Callback type with one method that is given a Task.
 */
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task task);
}
