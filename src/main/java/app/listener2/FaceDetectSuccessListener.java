/*
 * Receives the faces found in FaceDetectActivity's original bitmap on the main thread and prints
 * each one. An empty list prints nothing and skips the block guarded by the size check.
 */
package app.listener2;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.face.Face;

import java.util.List;

public class FaceDetectSuccessListener implements OnSuccessListener<List<Face>> {
    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(List<Face> list) {
        for (Face face : list) {
            System.out.println("face : " + face.toString());
        }
        if (list.size() > 0) {
            FaceDetectActivity.scaleDownBitmap(FaceDetectActivity.originalBitmap);
            Bitmap bitmap = FaceDetectActivity.originalBitmap;
        }
    }
}
