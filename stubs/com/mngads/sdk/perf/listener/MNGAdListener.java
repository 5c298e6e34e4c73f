// Stand-in for the Bluestack (MNG) ad server SDK's ad listener; not the vendor's code.
package com.mngads.sdk.perf.listener;

public interface MNGAdListener {
    void notfiyAdCompleted(MNGAd ad);

    void onAdClicked(MNGAd ad);

    void onAdLoaded(MNGAd ad);

    void onAdShown();

    void onAdShownVpaid();

    void onError(MNGAd ad, Exception exc);
}
