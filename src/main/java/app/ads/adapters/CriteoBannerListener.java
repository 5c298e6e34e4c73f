package app.ads.adapters;

import com.criteo.publisher.CriteoBannerAdListener;
import com.criteo.publisher.CriteoBannerView;
import com.criteo.publisher.CriteoErrorCode;
import com.mngads.sdk.perf.request.MNGRequestAdResponse;

/**
 * Relays the winning Criteo banner's load, failure and click to the bidding adapter; a load marks
 * the ad server's response first.
 */
public class CriteoBannerListener implements CriteoBannerAdListener {
    public final BluestackBiddingAdapter adapter;
    public final MNGRequestAdResponse response;

    public CriteoBannerListener(BluestackBiddingAdapter adapter, MNGRequestAdResponse response) {
        this.adapter = adapter;
        this.response = response;
    }

    @Override
    public void onAdReceived(CriteoBannerView view) {
        // This runs before the adapter's time-out check, so it happens even when a late load is
        // then dropped.
        response.c();
        // The reported height is the Criteo ad unit's configured height.
        adapter.bannerDidLoad(view, view.adUnit.size.height);
    }

    @Override
    public void onAdFailedToReceive(CriteoErrorCode code) {
        adapter.bannerDidFail(new Exception(code.toString()));
    }

    @Override
    public void onAdClicked() {
        // Clicks skip the time-out check and reach only the adapter's click listener.
        adapter.onAdClicked();
    }
}
