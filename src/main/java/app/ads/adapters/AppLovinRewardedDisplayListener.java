/*
 * Passes AppLovin's display events for a rewarded video to the adapter: shown becomes
 * rewardedVideoDidAppear and hidden becomes rewardedVideoDidClose.
 */
package app.ads.adapters;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

/**
 * Reports an AppLovin rewarded video shown and closed.
 */
public class AppLovinRewardedDisplayListener implements AppLovinAdDisplayListener {

    public final AppLovinAdapter adapter;

    public AppLovinRewardedDisplayListener(AppLovinAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        // This is not gated by the time-out, as only load callbacks are.
        adapter.rewardedVideoDidAppear();
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        adapter.rewardedVideoDidClose();
    }
}
