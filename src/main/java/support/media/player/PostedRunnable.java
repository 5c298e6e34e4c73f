package support.media.player;

import androidx.media2.common.MediaItem;

/**
 * Delivers a media item with its two values to the host as a message when it runs.
 */
public class PostedRunnable implements Runnable {
    public final RunnableHost host;
    public final MediaItem mediaItem;
    public final int what;
    public final int extra;

    public PostedRunnable(RunnableHost host, MediaItem mediaItem, int what, int extra) {
        this.host = host;
        this.mediaItem = mediaItem;
        this.what = what;
        this.extra = extra;
    }

    @Override
    public void run() {
        // The item travels as Message.obj, what as Message.what and extra as arg1; arg2 is always
        // 0.
        host.sendMessage(host.obtainMessage(what, extra, 0, mediaItem));
    }
}
