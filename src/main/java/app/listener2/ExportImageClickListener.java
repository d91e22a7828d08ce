package app.listener2;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.c0_2;

import callbacks.ReviewCallbacks;
import com.ixnezo.aiphotoenhancer.activity.PostProcessActivity;
import dialog.BaseDialog;
import dialog.MessageDialog;
import dialoginterface.DialogHandle;
import dialogmodel.ButtonSpec;
import dialogmodel.MessageContent;
import dialogmodel.TextAlign;
import logging.PlayLogger;
import review.ReviewService;
import reviewflow.ReviewError;
import reviewflow.ReviewRequest;
import tasks.CompletionEntry;
import tasks.PendingTask;
import tasks.TaskRunners;
import tasks.TaskSource;

import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Executor;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Saves the edited image, then shows a dialog that can open the saved file or close and ask for an
 * in-app review.
 */
public class ExportImageClickListener implements View.OnClickListener {

    public final PostProcessActivity activity;

    public ExportImageClickListener(final PostProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // nextInt() covers the whole int range, so names such as "image-42.jpeg" can occur.
        String fileName = "image" + new Random().nextInt() + ".jpeg";

        // The dialog is built only in this callback, once the saved image's URI is known.
        activity.imageExporter.saveToPictures("Pixelo", fileName, new GPUImageView.OnPictureSavedListener() {
            @Override
            public void onPictureSaved(Uri uri) {

                TextAlign alignment = TextAlign.CENTER;
                c0_2 title = new c0_2("Exported Successfully !", alignment);
                MessageContent.PlainText message =
                        new MessageContent.PlainText("Photo exported successfully to Pixelo folder.", alignment);

                BaseDialog.ClickListener showListener = new BaseDialog.ClickListener() {
                    @Override
                    public void onClick(DialogHandle dialog, int which) {
                        // Lets any installed app that views images open the URI from the save
                        // callback.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "image/*");
                        activity.startActivity(intent);
                    }
                };
                ButtonSpec showButton = new ButtonSpec("Show me", -111, showListener);

                BaseDialog.ClickListener okListener = new BaseDialog.ClickListener() {
                    @Override
                    public void onClick(DialogHandle dialog, int which) {
                        // The dialog closes before the review is scheduled, so the review prompt
                        // never appears over it.
                        Dialog shownDialog = ((BaseDialog) dialog).dialog;
                        Objects.requireNonNull(shownDialog,
                                "Called method on null Dialog. Create dialog using `Builder` before calling on Dialog");
                        shownDialog.dismiss();

                        // ask for an in-app review shortly after the dialog closes
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ReviewService reviewService = activity.imageProcessor.reviewService;
                                PlayLogger logger = ReviewService.logger;
                                logger.info("requestInAppReview (%s)", reviewService.packageName);
                                PendingTask task;
                                // With no Play Store connection, the task fails right away with a
                                // ReviewError instead of being submitted, and it still reaches the
                                // completion callback.
                                if (reviewService.connection == null) {
                                    logger.error("Play Store app is either not installed or not the official version");
                                    ReviewError error = new ReviewError(-1, 1);
                                    task = new PendingTask<>();
                                    task.setException(error);
                                } else {
                                    TaskSource source = new TaskSource();
                                    reviewService.connection.submit(
                                            new ReviewRequest(reviewService, source, source), source);
                                    task = source.task;
                                }
                                ReviewCallbacks onComplete = ReviewCallbacks.ON_COMPLETE;
                                Executor executor = TaskRunners.MAIN_THREAD;
                                // The listener is added and then flushed, so a task that has
                                // already failed still reports to ON_COMPLETE on the main thread.
                                task.listeners.add(new CompletionEntry(executor, onComplete));
                                task.flushListeners();
                            }
                        }, 1000);
                    }
                };
                ButtonSpec okButton = new ButtonSpec("OK", -111, okListener);

                // requireNonNull gives a clear message if the MessageDialog did not create its
                // Dialog.
                Dialog exportDialog = new MessageDialog(activity, title, message, true, showButton, okButton,
                        -111, null, null).dialog;
                Objects.requireNonNull(exportDialog,
                        "Called method on null Dialog. Create dialog using `Builder` before calling on Dialog");
                exportDialog.show();

            }
        });
    }
}
