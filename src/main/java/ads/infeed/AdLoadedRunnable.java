/*
 * On the handler thread after a successful request, replaces the container's ad view with a new
 * InfeedAdView built from the stored response, wired to an InfeedForwarder for events and a
 * ContainerAdListener for impressions.
 */
package ads.infeed;

public class AdLoadedRunnable implements Runnable {
    public final InfeedContainer container;

    @Override
    public void run() {
        // Does nothing when destroy() has cleared the response before this runs.
        if (this.container.adResponse != null) {
            // Destroying the previous view first keeps a reload from leaving two ad views in the
            // container.
            if (this.container.infeedView != null) {
                this.container.infeedView.destroy();
            }
            this.container.infeedView = new InfeedAdView(this.container.getContext(), this.container.adResponse, new InfeedForwarder(this.container), new ContainerAdListener(this.container));
            this.container.addView(this.container.infeedView);
        }
    }

    public AdLoadedRunnable(InfeedContainer infeedContainer) {
        this.container = infeedContainer;
    }
}
