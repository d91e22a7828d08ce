// Stand-in for GPUImage's GPUImageView (jp.co.cyberagent.android:gpuimage), a GL view that cannot
// render here: it shows the image it is given in an ImageView and saves it as a JPEG.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImageView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ImageView imageView;
    private Bitmap bitmap;
    private GPUImage.ScaleType scaleType;
    private int renderMode;
    private GPUImageFilter filter;

    public interface OnPictureSavedListener {
        void onPictureSaved(Uri uri);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    // Filters change no pixels here; the view keeps the last one set.
    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    // like the real one it may be called from a worker thread
    public void requestRender() {
        imageView.postInvalidate();
    }

    // May be called from a worker thread: the bitmap is handed to the main thread, as the real
    // view queues it for its GL thread.
    public void setImage(final Bitmap bitmap) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(bitmap);
        } else {
            mainHandler.post(() -> show(bitmap));
        }
    }

    public void setImage(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            byte[] bytes = in.readAllBytes();
            setImage(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        } catch (IOException e) {
            System.out.println("setImage : " + e.getMessage());
        }
    }

    private void show(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    // Writes the shown image (or, with none, the view as drawn) as a JPEG to
    // <public Pictures>/folder/fileName and reports its URI on the main thread.
    public void saveToPictures(String folder, String fileName, final OnPictureSavedListener listener) {
        Bitmap shown = bitmap;
        if (shown == null) {
            shown = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            draw(new Canvas(shown));
        }
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder + "/" + fileName);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shown.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            System.out.println("saveToPictures : " + e.getMessage());
            return;
        }
        final Uri uri = Uri.fromFile(file);
        mainHandler.post(() -> listener.onPictureSaved(uri));
    }
}
