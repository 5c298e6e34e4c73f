/*
 * Handles the impression callback for a container's ad view: it calls c() on the response, posts
 * creation of a TrackingWebView that loads the response, and saves the response's E value under
 * the "banner_ad_id" key.
 */
package ads.infeed;

import sdk.perf.internal.ads.base.BaseAdView;
import sdk.perf.internal.ads.util.ColorCache;
import sdk.perf.internal.ads.util.TrackingWebView;

public class ContainerAdListener implements BaseAdView.Listener {
  public final InfeedContainer container;

  @Override
  public void onImpression() {
    this.container.adResponse.c();

    this.container.handler.post(new Runnable() {
      @Override
      public void run() {
        // Stored on the container so that its destroy() can destroy this WebView.
        container.viewer = new TrackingWebView(container.context);
        container.viewer
        .load(container.adResponse);
      }
    });
    // loadAd reads a preference of this key name as the last ad id for the next request.
    new ColorCache(this.container.getContext())
        .save(this.container.adResponse.E, "banner_ad_id");
  }

  public ContainerAdListener(InfeedContainer infeedContainer) {
    this.container = infeedContainer;
  }
}
