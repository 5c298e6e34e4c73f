// Stand-in for the AppLovin SDK's native load listener; not the vendor's code.
package com.applovin.sdk;

public interface AppLovinNativeAdLoadListener {
    void nativeAdLoaded(AppLovinNativeAd ad);

    void nativeAdFailedToLoad(int errorCode);
}
