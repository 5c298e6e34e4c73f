// Stand-in for the AppLovin SDK's native ad service; not the vendor's code. Never on a network: it answers on the
// main looper with a placeholder ad titled after the app's package.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinNativeAdService {
    public final Context context;

    public AppLovinNativeAdService(Context context) {
        this.context = context;
    }

    public void loadNextAd(final AppLovinNativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (AppLovinSdk.noFill) {
                    listener.nativeAdFailedToLoad(204);
                } else {
                    String title = context.getPackageName();
                    listener.nativeAdLoaded(new AppLovinNativeAd(title, "Open " + title));
                }
            }
        });
    }
}
