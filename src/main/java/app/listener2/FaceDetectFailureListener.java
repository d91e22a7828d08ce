/*
 * Logs the exception message when the face detection task started in FaceDetectActivity fails.
 */
package app.listener2;

import com.google.android.gms.tasks.OnFailureListener;

public class FaceDetectFailureListener implements OnFailureListener {
    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        System.out.println("failure on face detection : " + exc.getMessage());
    }
}
