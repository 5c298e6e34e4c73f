// Stand-in for the Bluestack (MNG) ad server SDK's infeed listener; not the vendor's code.
package com.mngads.sdk.perf.listener;

public interface MNGInfeedListener {
    void onInfeedClicked(MNGAd ad);

    void onInfeedError(MNGAd ad, Exception exc);

    void onInfeedFailed(MNGAd ad, Exception exc);

    void onInfeedLoaded(MNGAd ad);
}
