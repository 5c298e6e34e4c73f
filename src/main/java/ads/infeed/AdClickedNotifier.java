/*
 * Runnable posted to the container's handler that reports a click to the container's infeed
 * listener, passing the container as the ad.
 */
package ads.infeed;

public class AdClickedNotifier implements Runnable {
    public final InfeedContainer container;

    @Override
    public void run() {
        if (this.container.infeedListener != null) {
            this.container.infeedListener.onInfeedClicked(this.container);
        }
    }

    public AdClickedNotifier(InfeedContainer infeedContainer) {
        this.container = infeedContainer;
    }
}
