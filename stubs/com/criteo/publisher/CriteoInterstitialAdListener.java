// Stand-in for the Criteo Publisher SDK's interstitial listener; not the vendor's code.
package com.criteo.publisher;

public interface CriteoInterstitialAdListener {
    void onAdReceived(CriteoInterstitial interstitial);

    void onAdFailedToReceive(CriteoErrorCode code);

    void onAdOpened();

    void onAdClosed();
}
