/*
 * Maps Facebook's interstitial callbacks onto the bidding adapter: load and error go through the
 * time-out-checked load callbacks, while click, display and dismissal are passed on directly.
 */
package app.ads.adapters;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.mngads.sdk.perf.request.MNGRequestAdResponse;

/**
 * Relays the winning Facebook interstitial's load, failure, click and display to the bidding
 * adapter; a load marks the ad server's response first.
 */
public class FacebookInterstitialListener implements InterstitialAdListener {
    public final BluestackBiddingAdapter adapter;
    public final MNGRequestAdResponse response;

    public FacebookInterstitialListener(BluestackBiddingAdapter adapter, MNGRequestAdResponse response) {
        this.adapter = adapter;
        this.response = response;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // This runs before interstitialDidLoad, so even a load dropped after a time-out still
        // makes this call.
        response.c();
        adapter.interstitialDidLoad();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Only the error's message is kept.
        adapter.interstitialDidFail(new Exception(adError.getErrorMessage()));
    }

    @Override
    public void onAdClicked(Ad ad) {
        adapter.onAdClicked();
    }

    /**
     * Impressions are not reported to the adapter; the displayed callback is what reaches the
     * host.
     */
    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        adapter.interstitialDisplayed();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        adapter.interstitialDisappear();
    }
}
