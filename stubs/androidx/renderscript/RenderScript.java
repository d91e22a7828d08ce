// Stand-in for RenderScript's context (androidx.renderscript, the RenderScript support runtime):
// there is no RenderScript runtime here; scripts run as Java code on the caller's thread.
package androidx.renderscript;

import android.content.Context;

public class RenderScript {
    public static RenderScript create(Context context) {
        return new RenderScript();
    }
}
