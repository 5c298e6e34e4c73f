package support.media.player;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs posted work on its looper and receives the media items that PostedRunnable delivers.
 */
public class RunnableHost extends Handler {
    /**
     * Messages and posted work run on this looper's thread, not on the thread that posts them.
     */
    public RunnableHost(Looper looper) {
        super(looper);
    }
}
