/*
 * Bridges the Smart interstitial manager's callbacks to the bidding adapter's interstitial
 * methods, keeping the ad server response given at construction. Only a load touches that
 * response, and failure, shown and dismissed events are forwarded unchanged.
 */
package app.ads.adapters;

import com.mngads.sdk.perf.request.MNGRequestAdResponse;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.ui.SASInterstitialManager;

/**
 * Relays the winning Smart interstitial's load, failure and display to the bidding adapter; a
 * load marks the ad server's response first.
 */
public class SmartInterstitialListener implements SASInterstitialManager.InterstitialListener {
    public final BluestackBiddingAdapter adapter;
    public final MNGRequestAdResponse response;

    public SmartInterstitialListener(BluestackBiddingAdapter adapter, MNGRequestAdResponse response) {
        this.adapter = adapter;
        this.response = response;
    }

    @Override
    public void onInterstitialAdLoaded(SASInterstitialManager manager, SASAdElement element) {
        // c() is called on the stored response before the adapter hears of the load, so that call
        // always precedes the adapter's load handling; a failed load never calls it.
        response.c();
        adapter.interstitialDidLoad();
    }

    @Override
    public void onInterstitialAdFailedToLoad(SASInterstitialManager manager, Exception e) {
        adapter.interstitialDidFail(e);
    }

    @Override
    public void onInterstitialAdShown(SASInterstitialManager manager) {
        adapter.interstitialDisplayed();
    }

    @Override
    public void onInterstitialAdDismissed(SASInterstitialManager manager) {
        adapter.interstitialDisappear();
    }
}
