/*
 * Passes AppLovin's display events for an interstitial to the adapter: shown becomes
 * interstitialDisplayed and hidden becomes interstitialDisappear.
 */
package app.ads.adapters;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

/**
 * Reports an AppLovin interstitial shown and closed.
 */
public class AppLovinInterstitialDisplayListener implements AppLovinAdDisplayListener {

    public final AppLovinAdapter adapter;

    public AppLovinInterstitialDisplayListener(AppLovinAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        // This is not gated by the time-out, because display comes after the load has ended.
        adapter.interstitialDisplayed();
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        adapter.interstitialDisappear();
    }
}
