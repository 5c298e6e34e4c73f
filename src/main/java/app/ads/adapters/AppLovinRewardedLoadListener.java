package app.ads.adapters;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * Keeps the loaded AppLovin rewarded ad on the adapter, which its readiness needs, and reports the load.
 */
public class AppLovinRewardedLoadListener implements AppLovinAdLoadListener {

    public final AppLovinAdapter adapter;

    public AppLovinRewardedLoadListener(AppLovinAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        // Stored before the load is reported, so the host's reaction finds the ad. It is kept even
        // when a late load is dropped.
        adapter.rewardedAd = ad;
        adapter.rewardedVideoDidLoad();
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        adapter.rewardedVideoDidFail(new Exception(AppLovinAdapter.errorMessage(adapter, errorCode)));
    }
}
