package app.ads.adapters;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * Reports an AppLovin banner load to the adapter with the banner view and its height.
 */
public class AppLovinBannerLoadListener implements AppLovinAdLoadListener {

    public final AppLovinAdapter adapter;

    public AppLovinBannerLoadListener(AppLovinAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        // The received ad is unused. The view and height come from the adapter itself.
        adapter.bannerDidLoad(adapter.bannerAdView, adapter.mBannerHeight);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        // The failure goes through the adapter's time-out check, so it is dropped after a
        // time-out.
        adapter.bannerDidFail(new Exception(AppLovinAdapter.errorMessage(adapter, errorCode)));
    }
}
