// Stand-in for the Smart Display SDK's interstitial: no screen. Loading a bid response reports
// loaded on the main looper, a null one fails; showing a loaded ad reports shown, then dismissed.
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smartadserver.android.library.headerbidding.SASBiddingAdResponse;
import com.smartadserver.android.library.model.SASAdElement;

/**
 * The showable flag set by loadAd allows one show; show and onDestroy clear it.
 */
public class SASInterstitialManager {
    public final SASBiddingAdResponse response;
    public InterstitialListener listener;
    public boolean showable;

    public SASInterstitialManager(Context context, SASBiddingAdResponse response) {
        this.response = response;
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            showable = response != null;
            if (listener == null) return;
            if (showable) listener.onInterstitialAdLoaded(this, new SASAdElement());
            else listener.onInterstitialAdFailedToLoad(this, new Exception("No ad"));
        });
    }

    public boolean isShowable() {
        return showable;
    }

    public void show() {
        if (!showable) return;
        showable = false;
        if (listener != null) {
            listener.onInterstitialAdShown(this);
            // Dismissed follows shown at once here; the SDK reports it only when the user closes
            // the ad.
            listener.onInterstitialAdDismissed(this);
        }
    }

    public void onDestroy() {
        listener = null;
        showable = false;
    }

    public interface InterstitialListener {
        void onInterstitialAdLoaded(SASInterstitialManager manager, SASAdElement element);

        void onInterstitialAdFailedToLoad(SASInterstitialManager manager, Exception e);

        void onInterstitialAdShown(SASInterstitialManager manager);

        void onInterstitialAdDismissed(SASInterstitialManager manager);
    }
}
