package ads.infeed;

import android.content.Context;

import com.mngads.sdk.perf.request.MNGRequestAdResponse;

import java.util.Objects;

/**
 * Builds the ad view on the handler thread once a response is stored.
 */
public class AdLoadedRunnable implements Runnable {
    public final InfeedContainer container;

    @Override
    public void run() {
        // A response cleared by destroy before this runs means nothing is built.
        if (this.container.adResponse != null) {
            if (this.container.infeedView != null) {
                // The earlier view is destroyed, which also detaches it, before its replacement is
                // added.
                this.container.infeedView.destroy();
            }
            InfeedContainer infeedContainer = this.container;
            Context context = infeedContainer.getContext();
            MNGRequestAdResponse response = this.container.adResponse;
            Objects.requireNonNull(this.container);
            InfeedForwarder infeedForwarder = new InfeedForwarder(this.container);
            Objects.requireNonNull(this.container);
            // Infeed events pass through InfeedForwarder and impressions through
            // ContainerAdListener.
            infeedContainer.infeedView = new InfeedAdView(context, response, infeedForwarder, new ContainerAdListener(this.container));
            this.container.addView(this.container.infeedView);
        }
    }

    public AdLoadedRunnable(InfeedContainer infeedContainer) {
        this.container = infeedContainer;
    }
}
