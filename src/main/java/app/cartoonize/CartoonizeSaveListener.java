package app.cartoonize;

import android.net.Uri;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Save listener of the cartoonize screen's save button. As a singleton it holds no context, so the saved
 * URI is only logged.
 */
public final class CartoonizeSaveListener implements GPUImageView.OnPictureSavedListener {
    public static final CartoonizeSaveListener INSTANCE = new CartoonizeSaveListener();

    @Override // jp.co.cyberagent.android.gpuimage.GPUImageView.OnPictureSavedListener
    public void onPictureSaved(Uri uri) {
        System.out.println("uri gpu image = " + uri);
    }
}
