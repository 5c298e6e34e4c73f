// Stand-in for the Bluestack (MNG) mediation SDK's interstitial listener; not the vendor's code.
package com.mngads.listener;

public interface MNGInterstitialListener {
    void interstitialDidLoad();

    void interstitialDidFail(Exception e);

    void interstitialDisplayed();

    void interstitialDisappear();
}
