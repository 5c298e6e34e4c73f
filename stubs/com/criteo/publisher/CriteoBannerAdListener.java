// Stand-in for the Criteo Publisher SDK's banner listener; not the vendor's code.
package com.criteo.publisher;

public interface CriteoBannerAdListener {
    void onAdReceived(CriteoBannerView view);

    void onAdFailedToReceive(CriteoErrorCode code);

    void onAdClicked();
}
