package support.logging;

import android.util.Log;

/**
 * Logs a message at an android.util.Log priority under a tag.
 */
public class Logger {
    /**
     * Log.println writes at any priority without checking Log.isLoggable for the tag.
     */
    public static void log(int level, String tag, String message) {
        Log.println(level, tag, message);
    }
}
