// Stand-in for the Criteo Publisher SDK's interstitial ad unit; not the vendor's code.
package com.criteo.publisher.model;

public class InterstitialAdUnit extends AdUnit {
    public InterstitialAdUnit(String adUnitId) {
        super(adUnitId);
    }
}
