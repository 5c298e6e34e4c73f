/*
 * Requests an infeed ad and shows it. loadAd builds an MNGRequestBuilder from the ad unit, the
 * last ad id, the location, preference, extra and size, then starts a RequestTask with a
 * RequestCallback. That callback stores the response and posts AdLoadedRunnable, which builds the
 * InfeedAdView, and listener events come back through InfeedForwarder onto the handler. destroy()
 * tears down the view, the request and the tracking WebView, then clears the listener and the
 * response.
 */
package ads.infeed;

import android.content.Context;
import android.location.Location;
import android.view.ViewGroup;
import android.webkit.WebView;

import sdk.perf.internal.ads.base.BaseAdContainer;
import sdk.perf.internal.ads.request.RequestTask;
import sdk.perf.internal.ads.util.DisplayUtils;
import sdk.perf.internal.ads.util.RequestPreference;
import sdk.perf.internal.ads.util.TrackingWebView;

import com.mngads.sdk.perf.listener.MNGAd;
import com.mngads.sdk.perf.listener.MNGInfeedListener;
import com.mngads.sdk.perf.request.MNGRequestAdResponse;
import com.mngads.sdk.perf.request.MNGRequestBuilder;

public class InfeedContainer extends BaseAdContainer implements MNGAd {
  public static final int DEFAULT_FLAG = 0;
  public MNGRequestAdResponse adResponse;
  public Context context;
  /**
   * Read when each posted notifier runs; while it is null, events are dropped.
   */
  public MNGInfeedListener infeedListener;
  public InfeedAdView infeedView;
  /**
   * Created on impression by ContainerAdListener and destroyed here in destroy().
   */
  public TrackingWebView viewer;

  @Override
  public void loadAd() {
    // A repeated loadAd replaces the running request, so requestTask always refers to the newest
    // one.
    if (requestTask != null) {
      requestTask.cancel();
    }
    // Defaults to "" when nothing has been stored yet.
    String lastAdId = getContext().getSharedPreferences("mng_adseerver_sdk_file", Context.MODE_PRIVATE)
        .getString("banner_ad_id", "");
    MNGRequestBuilder requestBuilder = new MNGRequestBuilder(getContext(), adUnitId, lastAdId);
    Location location = this.location;
    if (location != null) {
      requestBuilder.e = location.getLatitude();
      requestBuilder.d = this.location.getLongitude();
    }
    RequestPreference preference = this.preference;
    if (preference != null) {
      requestBuilder.f = preference;
    }
    String extra = requestExtra;
    if (extra != null) {
      requestBuilder.b_4 = extra;
    }
    requestBuilder.o = adWidth;
    requestBuilder.p = adHeight;
    requestBuilder.b();
    requestBuilder.u = "1";
    requestBuilder.v = "1";
    // Slots larger than 267×150 dp get t_2 "2" and s true; at 2 px per dp the bounds are 534×300
    // px, so 600×320 px qualifies but 600×300 does not, because both comparisons are strict.
    if (adWidth > DisplayUtils.dpToPx(267.0f, getContext()) && adHeight > DisplayUtils.dpToPx(150.0f, getContext())) {
      requestBuilder.t_2 = "2";
      requestBuilder.s = Boolean.TRUE;
    }
    requestTask = new RequestTask(requestBuilder, new RequestCallback(this));
    requestTask.start();
  }

  public InfeedContainer(Context context, String adUnitId, int adWidth, int adHeight) {
    super(context, adUnitId, adWidth, adHeight);
    this.context = context;
  }

  @Override
  public void destroy() {
    InfeedAdView infeedAdView = this.infeedView;
    if (infeedAdView != null) {
      infeedAdView.destroy();
      this.infeedView = null;
    }
    if (requestTask != null) {
      requestTask.cancel();
    }
    if (getParent() != null && (getParent() instanceof ViewGroup)) {
      ((ViewGroup) getParent()).removeView(this);
    }
    WebView webView = this.viewer;
    if (webView != null) {
      webView.destroy();
      this.viewer = null;
    }
    // With these cleared, an AdLoadedRunnable or notifier already queued on the handler returns
    // without acting.
    this.infeedListener = null;
    this.adResponse = null;
  }
}
