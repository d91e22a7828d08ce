/*
 * On click, saves the super resolution screen's GPU image rendering to the pictures folder under a
 * random file name. It only logs the resulting uri and opens no further screen.
 */
package app.listener2;

import android.net.Uri;
import android.view.View;

import com.ixnezo.aiphotoenhancer.activity.SuperResolutionActivity;

import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class SuperResolutionClickListener implements View.OnClickListener {
    public final SuperResolutionActivity activity;

    public SuperResolutionClickListener(SuperResolutionActivity superResolutionActivity) {
        this.activity = superResolutionActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        GPUImageView gpuImageView = this.activity.gpuImage;
        // A negative random value gives names like "image-21.jpeg".
        String str = "image" + String.valueOf(new Random().nextInt()) + ".jpeg";
        gpuImageView.saveToPictures("Goru", str, new GPUImageView.OnPictureSavedListener() {
            @Override // jp.co.cyberagent.android.gpuimage.GPUImageView.OnPictureSavedListener
            public void onPictureSaved(Uri uri) {
                System.out.println("uri gpu image = " + uri);
            }
        });
    }
}
