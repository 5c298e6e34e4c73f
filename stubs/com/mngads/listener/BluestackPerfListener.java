// Stand-in for the Bluestack (MNG) mediation SDK's ad server response listener; not the vendor's code.
package com.mngads.listener;

import com.mngads.sdk.perf.request.MNGRequestAdResponse;

public interface BluestackPerfListener {
    void bannerAdResponse(MNGRequestAdResponse response);

    void infeedAdResponse(MNGRequestAdResponse response);

    void interstitialAdResponse(MNGRequestAdResponse response);

    void nativeAdResponse(MNGRequestAdResponse response);

    void rewardedVideoAdResponse(MNGRequestAdResponse response);
}
