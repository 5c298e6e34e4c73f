/*
 * Runnable posted to the container's handler that reports an error and its exception to the
 * container's infeed listener.
 */
package ads.infeed;

public class AdErrorNotifier implements Runnable {
    public final InfeedContainer container;
    public final Exception exception;

    @Override
    public void run() {
        // The listener is read when this runs, so after destroy() has cleared it the queued error
        // is dropped.
        if (this.container.infeedListener != null) {
            this.container.infeedListener.onInfeedError(this.container, this.exception);
        }
    }

    public AdErrorNotifier(InfeedContainer infeedContainer, Exception exc) {
        this.container = infeedContainer;
        this.exception = exc;
    }
}
