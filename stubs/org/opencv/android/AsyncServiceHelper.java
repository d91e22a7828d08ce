// Stand-in for OpenCV's Android-only OpenCV Manager service helper (org.opencv.android
// AsyncServiceHelper). No OpenCV Manager and no Play Store exist here: the connection is never
// connected, and installing the service reports the installation as failed (status 2).
package org.opencv.android;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public class AsyncServiceHelper {
    public final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public AsyncServiceHelper(String version, Context context, BaseLoaderCallback callback) {
    }

    public static void InstallService(Context context, BaseLoaderCallback callback) {
        callback.onManagerConnected(2);
    }
}
