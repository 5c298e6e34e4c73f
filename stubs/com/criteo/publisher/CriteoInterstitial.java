// Stand-in for the Criteo Publisher SDK's interstitial: no screen. Loading a bid reports received
// on the main looper, a null bid fails; showing a loaded ad reports opened, then closed.
package com.criteo.publisher;

import android.os.Handler;
import android.os.Looper;

public class CriteoInterstitial {
    public CriteoInterstitialAdListener listener;
    public boolean loaded;

    public void setCriteoInterstitialAdListener(CriteoInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Bid bid) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = bid != null;
            if (listener == null) return;
            if (loaded) listener.onAdReceived(this);
            else listener.onAdFailedToReceive(CriteoErrorCode.ERROR_CODE_NO_FILL);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
