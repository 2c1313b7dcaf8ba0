/*
 * A static helper that writes a warning to the Android log under the caller's tag.
 */
package logging;

import android.util.Log;

public final class PlaybackLog {
    private PlaybackLog() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
