/*
 * On click, saves the face painting image view's rendering to the pictures folder under a name
 * built from a random signed int. It only logs the resulting uri and opens no further screen.
 */
package app.listener2;

import android.net.Uri;
import android.view.View;

import com.ixnezo.aiphotoenhancer.activity.FacePaintingActivity;

import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class FacePaintingClickListener implements View.OnClickListener {
    public final FacePaintingActivity activity;

    public FacePaintingClickListener(FacePaintingActivity facePaintingActivity) {
        this.activity = facePaintingActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        GPUImageView gpuImageView = this.activity.imageView;
        // A negative draw yields names like "image-15.jpeg".
        String str = "image" + String.valueOf(new Random().nextInt()) + ".jpeg";
        gpuImageView.saveToPictures("Goru", str, new GPUImageView.OnPictureSavedListener() {
            @Override // jp.co.cyberagent.android.gpuimage.GPUImageView.OnPictureSavedListener
            public void onPictureSaved(Uri uri) {
                System.out.println("uri gpu image = " + uri);
            }
        });
    }
}
