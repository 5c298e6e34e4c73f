/*
 * Forwards each fallback interstitial event to the bidding adapter's matching method; load and
 * failure first pass through the adapter's timing or failure report, while display and dismissal
 * go straight through.
 */
package app.ads.adapters;

import com.mngads.listener.MNGInterstitialListener;

/**
 * Relays the fallback's own interstitial to the bidding adapter, with its stats in debug mode.
 */
public class FallbackInterstitialListener implements MNGInterstitialListener {
    public final BluestackBiddingAdapter adapter;

    public FallbackInterstitialListener(BluestackBiddingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void interstitialDidLoad() {
        // Timing is reported before the load is forwarded, so it is recorded ahead of the
        // adapter's own load handling.
        adapter.reportResponseTiming();
        adapter.interstitialDidLoad();
    }

    @Override
    public void interstitialDidFail(Exception e) {
        BluestackBiddingAdapter.reportFailure(adapter);
        adapter.interstitialDidFail(e);
    }

    @Override
    public void interstitialDisplayed() {
        adapter.interstitialDisplayed();
    }

    @Override
    public void interstitialDisappear() {
        adapter.interstitialDisappear();
    }
}
