// Stand-in for the AppLovin SDK's rewarded ad; not the vendor's code. Never on a network: a preload for a
// non-empty zone answers on the main looper; showing it reports displayed, then on the main
// looper a fully watched video, a reward of 1 in the zone's currency, and hidden.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

public class AppLovinIncentivizedInterstitial {
    public final String zoneId;
    public final AppLovinSdk sdk;
    public AppLovinAd loadedAd;

    public AppLovinIncentivizedInterstitial(String zoneId, AppLovinSdk sdk) {
        this.zoneId = zoneId;
        this.sdk = sdk;
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId, sdk);
    }

    public void preload(final AppLovinAdLoadListener listener) {
        sdk.getAdService().loadNextAdForZoneId(zoneId, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                loadedAd = ad;
                listener.adReceived(ad);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                listener.failedToReceiveAd(errorCode);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return loadedAd != null;
    }

    public void show(Context context, final AppLovinAdRewardListener rewardListener, AppLovinAdClickListener clickListener,
                     final AppLovinAdVideoPlaybackListener playbackListener, final AppLovinAdDisplayListener displayListener) {
        final AppLovinAd ad = loadedAd;
        loadedAd = null;
        displayListener.adDisplayed(ad);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                playbackListener.videoPlaybackEnded(ad, 100, true);
                Map<String, String> reward = new HashMap<>();
                reward.put("currency", zoneId);
                reward.put("amount", "1");
                rewardListener.userRewardVerified(ad, reward);
                displayListener.adHidden(ad);
            }
        });
    }
}
