package d.a0;

import support.logging.Logger;

/**
 * Ad library log calls and its debug switch.
 */
public class s {
    /** Debug mode: while set, a shake opens the ad debug popup. */
    public static boolean d_4;

    public static void F(int level, String tag, String msg) {
        Logger.log(level, tag, msg);
    }
}
