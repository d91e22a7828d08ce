/*
 * Handles the export click by saving the filtered image into a "Pixelo" pictures folder under a
 * random JPEG name. Once saved, it shows a centered cancelable dialog. "Show me" opens the saved
 * URI in an image viewer. "OK" closes the dialog and, one second later, asks the activity's review
 * service for an in-app review. That request yields a task that has either already failed, when
 * the service has no connection, or is completed through a TaskCompletionSource. The
 * ReviewCallbacks.ON_COMPLETE handler is then attached to run on the main thread.
 */
package app.listener2;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;

import callbacks.ReviewCallbacks;
import com.ixnezo.aiphotoenhancer.activity.PostProcessActivity;
import dev.shreyaspatil.MaterialDialog.MaterialDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import dev.shreyaspatil.MaterialDialog.model.TextAlignment;
import logging.PlayLogger;
import review.ReviewService;
import reviewflow.ReviewError;
import reviewflow.ReviewRequest;
import com.google.android.play.core.tasks.CompletionCallback;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;
import com.google.android.play.core.tasks.TaskExecutors;

import java.util.Random;
import java.util.concurrent.Executor;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class ExportImageClickListener implements View.OnClickListener {

    public final PostProcessActivity activity;

    public ExportImageClickListener(final PostProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // nextInt can be negative, so a name such as "image-42.jpeg" is possible. Names are not
        // checked for clashes.
        String fileName = "image" + new Random().nextInt() + ".jpeg";

        // The listener receives the URI of the saved picture, which both dialog buttons depend on.
        activity.gpuImageView.saveToPictures("Pixelo", fileName, new GPUImageView.OnPictureSavedListener() {
            @Override
            public void onPictureSaved(Uri uri) {

                TextAlignment alignment = TextAlignment.CENTER;
                MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                builder.setTitle("Exported Successfully !", alignment);
                builder.setMessage("Photo exported successfully to Pixelo folder.", alignment);

                AbstractDialog.OnClickListener showListener = new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "image/*");
                        activity.startActivity(intent);
                    }
                };
                // The "Show me" button leaves the dialog open when it launches the viewer.
                builder.setPositiveButton("Show me", AbstractDialog.NO_ICON, showListener);

                AbstractDialog.OnClickListener okListener = new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes before the review is scheduled, so the review prompt
                        // never appears over it.
                        // dismiss() checks that the dialog was built before closing it.
                        dialog.dismiss();

                        // ask for an in-app review shortly after the dialog closes
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ReviewService reviewService = activity.reviewManager.reviewService;
                                PlayLogger logger = ReviewService.logger;
                                logger.info("requestInAppReview (%s)", reviewService.packageName);
                                Task task;
                                // Without a connection, no request is sent. The task is failed at
                                // once with a ReviewError, so ON_COMPLETE still gets an outcome.
                                if (reviewService.connection == null) {
                                    logger.error("Play Store app is either not installed or not the official version");
                                    ReviewError error = new ReviewError(-1, 1);
                                    task = new Task<>();
                                    task.setException(error);
                                } else {
                                    // The same source is passed as two request arguments and as
                                    // the submit argument, so whatever completes the request
                                    // finishes source.task.
                                    TaskCompletionSource source = new TaskCompletionSource();
                                    reviewService.connection.submit(
                                            new ReviewRequest(reviewService, source, source), source);
                                    task = source.task;
                                }
                                ReviewCallbacks onComplete = ReviewCallbacks.ON_COMPLETE;
                                Executor executor = TaskExecutors.mainThread;
                                // ON_COMPLETE is queued on the task's dispatcher to run on the
                                // main-thread executor. The notify call that follows dispatches it
                                // for a task that has already finished.
                                task.dispatcher.add(new CompletionCallback(executor, onComplete));
                                task.notifyCompletionListeners();
                            }
                        }, 1000);
                    }
                };
                builder.setNegativeButton("OK", AbstractDialog.NO_ICON, okListener);

                // show() gives a clear message if the MaterialDialog did not create its Dialog.
                builder.setCancelable(true);
                // The dialog is built only now, after both buttons and cancelability are set.
                builder.build().show();

            }
        });
    }
}
