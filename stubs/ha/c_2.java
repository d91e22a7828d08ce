// Stand-in for an OK button of OpenCV's Android-only loader dialogs (ha.c_2): it finishes through
// the loader callback.
package ha;

import android.content.DialogInterface;

public class c_2 implements DialogInterface.OnClickListener {
    public final e_2 callback;

    public c_2(e_2 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.a();
    }
}
