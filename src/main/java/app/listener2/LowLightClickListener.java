/*
 * On click, saves the low-light screen's GPU image view rendering to the pictures folder under a
 * random file name. It only logs the saved image's uri and stays on the same screen.
 */
package app.listener2;

import android.net.Uri;
import android.view.View;

import com.ixnezo.aiphotoenhancer.activity.LowLightActivity;

import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class LowLightClickListener implements View.OnClickListener {
    public final LowLightActivity activity;

    public LowLightClickListener(LowLightActivity lowLightActivity) {
        this.activity = lowLightActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        GPUImageView gpuImageView = this.activity.gpuImageView;
        // nextInt may be negative, giving names like "image-3.jpeg".
        String str = "image" + String.valueOf(new Random().nextInt()) + ".jpeg";
        gpuImageView.saveToPictures("Goru", str, new GPUImageView.OnPictureSavedListener() {
            @Override // jp.co.cyberagent.android.gpuimage.GPUImageView.OnPictureSavedListener
            public void onPictureSaved(Uri uri) {
                System.out.println("uri gpu image = " + uri);
            }
        });
    }
}
