// Stand-in for the Play in-app review library's logger (com.google.android.play:review): info and
// error take a format and its arguments and write them to the Android log.
package logging;

import android.util.Log;

public class PlayLogger {
    private final String tag;

    public PlayLogger(String tag) {
        this.tag = tag;
    }

    public void info(String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public void error(String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }
}
