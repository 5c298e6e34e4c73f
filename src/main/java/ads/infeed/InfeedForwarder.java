/*
 * Listener handed to InfeedAdView that reposts each event to the container's handler as a notifier
 * runnable. In doing so it replaces the ad argument, which InfeedAdView passes as null, with the
 * container itself, so the app's listener is called on the handler thread and receives the
 * container.
 */
package ads.infeed;

import com.mngads.sdk.perf.listener.MNGAd;
import com.mngads.sdk.perf.listener.MNGInfeedListener;

public class InfeedForwarder implements MNGInfeedListener {
  public final InfeedContainer container;

  @Override
  public void onInfeedClicked(MNGAd ad) {
    this.container.handler.post(new AdClickedNotifier(this.container));
  }

  @Override
  public void onInfeedError(MNGAd ad, Exception exc) {
    this.container.handler.post(new AdErrorNotifier(this.container, exc));
  }

  @Override
  public void onInfeedFailed(MNGAd ad, Exception exc) {
    this.container.handler.post(new AdFailedRunnable(this.container, exc));
  }

  @Override
  public void onInfeedLoaded(MNGAd ad) {
    this.container.handler.post(new AdLoadedNotifier(this.container));
  }

  public InfeedForwarder(InfeedContainer infeedContainer) {
    this.container = infeedContainer;
  }
}
