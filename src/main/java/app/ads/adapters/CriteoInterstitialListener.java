/*
 * Maps Criteo's interstitial callbacks onto the bidding adapter: received and failed go through
 * the time-out-checked load callbacks, while opened and closed are passed straight to the display
 * callbacks.
 */
package app.ads.adapters;

import com.criteo.publisher.CriteoErrorCode;
import com.criteo.publisher.CriteoInterstitial;
import com.criteo.publisher.CriteoInterstitialAdListener;
import com.mngads.sdk.perf.request.MNGRequestAdResponse;

/**
 * Relays the winning Criteo interstitial's load, failure and display to the bidding adapter; a
 * load marks the ad server's response first.
 */
public class CriteoInterstitialListener implements CriteoInterstitialAdListener {
    public final BluestackBiddingAdapter adapter;
    public final MNGRequestAdResponse response;

    public CriteoInterstitialListener(BluestackBiddingAdapter adapter, MNGRequestAdResponse response) {
        this.adapter = adapter;
        this.response = response;
    }

    @Override
    public void onAdReceived(CriteoInterstitial interstitial) {
        // This is called before the load is reported, so it happens even when the adapter then
        // drops the load as timed out.
        response.c();
        adapter.interstitialDidLoad();
    }

    @Override
    public void onAdFailedToReceive(CriteoErrorCode code) {
        // The failure's message is the error code's text.
        adapter.interstitialDidFail(new Exception(code.toString()));
    }

    @Override
    public void onAdOpened() {
        adapter.interstitialDisplayed();
    }

    @Override
    public void onAdClosed() {
        adapter.interstitialDisappear();
    }
}
