// Stand-in for the AppLovin SDK's ad service; not the vendor's code. Never on a network: a load for a non-empty zone
// answers on the main looper with a placeholder ad of that zone; an empty zone fails with 204.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    public void loadNextAdForZoneId(final String zoneId, final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (zoneId == null || zoneId.isEmpty() || AppLovinSdk.noFill) {
                    listener.failedToReceiveAd(204);
                } else {
                    listener.adReceived(new AppLovinAd(zoneId));
                }
            }
        });
    }
}
