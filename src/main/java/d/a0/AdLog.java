package d.a0;

import support.logging.Logger;

/**
 * Ad library log calls and its debug switch.
 */
public class AdLog {
    /** Debug mode: while set, a shake opens the ad debug popup. */
    public static boolean debugMode;

    /**
     * Forwards to Logger unchanged, with the same numeric level.
     */
    public static void log(int level, String tag, String msg) {
        Logger.log(level, tag, msg);
    }
}
