// Stand-in for the AppLovin SDK's interstitial dialog; not the vendor's code. Showing an ad reports it displayed,
// then hidden on the main looper.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;

public class AppLovinInterstitialAdDialog {
    public final Context context;
    public AppLovinAdClickListener clickListener;
    public AppLovinAdDisplayListener displayListener;

    public AppLovinInterstitialAdDialog(Context context) {
        this.context = context;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        this.clickListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        this.displayListener = listener;
    }

    /** Ready while its Activity is not finishing. */
    public boolean isAdReadyToDisplay() {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    public void showAndRender(final AppLovinAd ad) {
        if (displayListener == null) return;
        displayListener.adDisplayed(ad);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                displayListener.adHidden(ad);
            }
        });
    }
}
