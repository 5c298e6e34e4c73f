// Stand-in for the Google Mobile Ads SDK's rewarded ad; not the vendor's code. Never on a network: a load for a non-empty
// unit id reports loaded on the main looper, an empty one fails; showing reports opened, then on
// the main looper a reward of 1 in the unit's name, and closed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

public class RewardedAd {
    public final Context context;
    public final String unitId;
    public boolean loaded;

    public RewardedAd(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void loadAd(PublisherAdRequest request, final RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (unitId == null || unitId.isEmpty()) {
                    callback.onRewardedAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id"));
                } else {
                    loaded = true;
                    callback.onRewardedAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Runs even with nothing loaded and ignores the activity; the SDK does not show an ad that is
     * not loaded.
     */
    public void show(Activity activity, final RewardedAdCallback callback) {
        loaded = false;
        callback.onRewardedAdOpened();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onUserEarnedReward(new RewardItem(unitId, 1));
                callback.onRewardedAdClosed();
            }
        });
    }
}
