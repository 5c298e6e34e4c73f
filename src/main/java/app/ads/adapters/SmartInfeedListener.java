package app.ads.adapters;

import com.mngads.sdk.perf.request.MNGRequestAdResponse;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.ui.SASBannerView;

/**
 * Relays the winning Smart infeed ad's load, failure and click to the bidding adapter; a load marks
 * the ad server's response first.
 */
public class SmartInfeedListener implements SASBannerView.BannerListener {
    public final BluestackBiddingAdapter adapter;
    public final MNGRequestAdResponse response;

    public SmartInfeedListener(BluestackBiddingAdapter adapter, MNGRequestAdResponse response) {
        this.adapter = adapter;
        this.response = response;
    }

    @Override
    public void onBannerAdLoaded(SASBannerView view, SASAdElement element) {
        response.c();
        // The height comes from the returned ad element, through the bidding adapter, not from the
        // view's size.
        adapter.infeedDidLoad(view, BluestackBiddingAdapter.getAdHeight(adapter, element));
    }

    @Override
    public void onBannerAdFailedToLoad(SASBannerView view, Exception e) {
        // A failure is passed on unchanged; this listener makes no other request.
        adapter.infeedDidFail(e);
    }

    @Override
    public void onBannerAdClicked(SASBannerView view) {
        // Clicks go to the bidding adapter's click handler.
        adapter.onAdClicked();
    }
}
