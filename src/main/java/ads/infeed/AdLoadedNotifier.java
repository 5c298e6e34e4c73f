/*
 * Runnable posted to the container's handler that reports a load to the container's infeed
 * listener, passing the container as the ad.
 */
package ads.infeed;

public class AdLoadedNotifier implements Runnable {
    public final InfeedContainer container;

    @Override
    public void run() {
        if (this.container.infeedListener != null) {
            this.container.infeedListener.onInfeedLoaded(this.container);
        }
    }

    public AdLoadedNotifier(InfeedContainer infeedContainer) {
        this.container = infeedContainer;
    }
}
