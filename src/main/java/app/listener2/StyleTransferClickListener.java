/*
 * On click, saves the style transfer screen's GPU image rendering to the pictures folder under a
 * random file name. When the save reports back, it opens PostProcessActivity with the saved uri as
 * the intent data.
 */
package app.listener2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixnezo.aiphotoenhancer.activity.PostProcessActivity;
import com.ixnezo.aiphotoenhancer.activity.StyleTransferActivity;

import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class StyleTransferClickListener implements View.OnClickListener {
    public final StyleTransferActivity activity;

    public StyleTransferClickListener(StyleTransferActivity styleTransferActivity) {
        this.activity = styleTransferActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        GPUImageView gpuImageView = this.activity.gpuImage;
        // nextInt is signed, so names such as "image-5.jpeg" can occur, and a repeated draw
        // repeats the name.
        String str = "image" + String.valueOf(new Random().nextInt()) + ".jpeg";
        gpuImageView.saveToPictures("Goru", str, new GPUImageView.OnPictureSavedListener() {
            @Override // jp.co.cyberagent.android.gpuimage.GPUImageView.OnPictureSavedListener
            public void onPictureSaved(Uri uri) {
                Intent intent = new Intent(StyleTransferClickListener.this.activity, PostProcessActivity.class);
                intent.setData(uri);
                StyleTransferClickListener.this.activity.startActivity(intent);
                // The uri is logged only after the next screen has been requested.
                System.out.println("uri gpu image = " + uri);
            }
        });
    }
}
