// Stand-in for OpenCV's Android-only OpenCV Manager service helper (ha.a_2). No OpenCV Manager and no
// Play Store exist here: the connection (field e) is never connected, and installing the service
// reports the installation as failed (status 2).
package ha;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public class a_2 {
    public final ServiceConnection e = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public a_2(String version, Context context, e_2 callback) {
    }

    public static void a(Context context, e_2 callback) {
        callback.b(2);
    }
}
