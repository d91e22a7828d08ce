/*
 * Loads the image named by the launching intent at full size. It keeps a mutable copy and a copy
 * shrunk to at most 1024 px per side in two static fields, then runs face detection on the full
 * copy, with results delivered on the main thread. The UI updaters read those static fields later,
 * so they hold the last loaded image across activities. The activity closes itself on pause and on
 * back.
 */
package app.listener2;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import java.util.List;
import java.util.concurrent.Executor;

public class FaceDetectActivity extends AppCompatActivity {
    /**
     * Mutable copy of the loaded image. It stays null until the first load succeeds.
     */
    public static Bitmap originalBitmap;
    /**
     * Shrunk copy of originalBitmap, made in the same load callback.
     */
    public static Bitmap processedBitmap;
    public Uri imageUri;

    @Override // android.app.Activity
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        System.out.println("activity created");
        this.imageUri = getIntent().getData();
        RequestBuilder<Bitmap> requestBuilder = Glide.get(this).getRequestManagerRetriever().get(this).asBitmap().load(this.imageUri).listener(new RequestListener<Bitmap>() {
            @Override // com.bumptech.glide.request.RequestListener
            public boolean onLoadFailed(GlideException glideException, Object obj, Target<Bitmap> target, boolean z) {
                System.out.println("onLoadFailed : " + glideException.getMessage());
                return false;
            }

            @Override // com.bumptech.glide.request.RequestListener
            public boolean onResourceReady(Bitmap bitmap, Object obj, Target<Bitmap> target, DataSource dataSource, boolean z) {
                System.out.println("image ready - res : " + bitmap.getWidth() + "x" + bitmap.getHeight());
                // The second argument true makes this copy mutable and separate from the bitmap
                // Glide delivered.
                FaceDetectActivity.originalBitmap = bitmap.copy(bitmap.getConfig(), true);
                FaceDetectActivity.processedBitmap = FaceDetectActivity.scaleDownBitmap(FaceDetectActivity.originalBitmap);
                FaceDetectorOptions options = new FaceDetectorOptions(2, 1, 2, 2, false, 0.25f, null);
                Bitmap bitmap2 = FaceDetectActivity.originalBitmap;
                InputImage inputImage = InputImage.fromBitmap(bitmap2, 0);
                FaceDetector detector = FaceDetection.getClient(options);
                Task<List<Face>> task = detector.process(inputImage);
                Executor executor = TaskExecutors.MAIN_THREAD;
                task.addOnSuccessListener(executor, new FaceDetectSuccessListener());
                task.addOnFailureListener(executor, new FaceDetectFailureListener());
                // Returning false lets Glide go on to hand the result to its target as usual.
                return false;
            }
        });
        // Load at the original size
        requestBuilder.submit();
    }

    @Override // android.app.Activity
    public void onPause() {
        super.onPause();
        // Finishing on pause means that leaving this screen by any route ends it, so it is never
        // resumed later.
        finish();
    }

    // Shrinks the copy in 10% steps until neither side is larger than 1024 px
    public static Bitmap scaleDownBitmap(Bitmap bitmap) {
        Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
        while (true) {
            if (copy.getWidth() <= 1024 && copy.getHeight() <= 1024) {
                return copy;
            }
            // Each step rescales from the input bitmap, not the previous copy. A 2000x1500 input
            // passes through 1800x1350, 1620x1215, 1458x1093, 1312x983, 1180x884 and 1062x795,
            // then stops at 955x715.
            copy = Bitmap.createScaledBitmap(bitmap, (int) (copy.getWidth() * 0.9f), (int) (copy.getHeight() * 0.9f), true);
        }
    }
}
