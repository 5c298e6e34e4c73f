/*
 * Runnable posted by RequestCallback and InfeedForwarder that reports a failure and its exception
 * to the container's infeed listener, if one is still set when it runs.
 */
package ads.infeed;

public class AdFailedRunnable implements Runnable {
    public final InfeedContainer container;
    public final Exception exception;

    @Override
    public void run() {
        if (this.container.infeedListener != null) {
            this.container.infeedListener.onInfeedFailed(this.container, this.exception);
        }
    }

    public AdFailedRunnable(InfeedContainer infeedContainer, Exception exc) {
        this.container = infeedContainer;
        this.exception = exc;
    }
}
