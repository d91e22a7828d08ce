/*
 * On click, saves the colorization image view's rendering to the pictures folder under a random
 * file name. It then opens PostProcessActivity with the saved image's uri as the intent data.
 */
package app.listener2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixnezo.aiphotoenhancer.activity.ColorizationActivity;
import com.ixnezo.aiphotoenhancer.activity.PostProcessActivity;

import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class ColorizationClickListener implements View.OnClickListener {
    public final ColorizationActivity activity;

    public ColorizationClickListener(ColorizationActivity colorizationActivity) {
        this.activity = colorizationActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        GPUImageView gpuImageView = this.activity.imageView;
        // nextInt is signed, so names such as "image-7.jpeg" and "image7.jpeg" can both occur.
        // Drawing the same number again produces the same name.
        String str = "image" + String.valueOf(new Random().nextInt()) + ".jpeg";
        gpuImageView.saveToPictures("Goru", str, new GPUImageView.OnPictureSavedListener() {
            @Override // jp.co.cyberagent.android.gpuimage.GPUImageView.OnPictureSavedListener
            public void onPictureSaved(Uri uri) {
                Intent intent = new Intent(ColorizationClickListener.this.activity, PostProcessActivity.class);
                // The saved picture reaches the next screen only through this data uri.
                intent.setData(uri);
                ColorizationClickListener.this.activity.startActivity(intent);
            }
        });
    }
}
