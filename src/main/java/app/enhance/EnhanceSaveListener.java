package app.enhance;

import android.net.Uri;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Save listener of the enhance screen's save button. As a singleton it holds no context, so the saved
 * URI is only logged.
 */
public final class EnhanceSaveListener implements GPUImageView.OnPictureSavedListener {
    public static final EnhanceSaveListener INSTANCE = new EnhanceSaveListener();

    @Override // jp.co.cyberagent.android.gpuimage.GPUImageView.OnPictureSavedListener
    public void onPictureSaved(Uri uri) {
        System.out.println("uri gpu image = " + uri);
    }
}
