// Stand-in for OpenCV's Android-only loader callback (OpenCV Manager, ha.e_2): holds the context
// (field a), receives the loading status (b) and finishes the activity (a()).
package ha;

import android.app.Activity;
import android.content.Context;

public class e_2 {
    public Context a;

    public e_2(Context context) {
        this.a = context;
    }

    public void b(int status) {
    }

    public void a() {
        ((Activity) a).finish();
    }
}
