// Stand-in for the Facebook Audience Network SDK's rewarded video: no screen; showing a loaded
// video reports its impression, completed, then closed.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    public final String placementId;
    public RewardedVideoAdListener listener;
    public boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public AdLoadConfig.Builder<RewardedVideoAdListener> buildLoadAdConfig() {
        return new AdLoadConfig.Builder<>();
    }

    public void loadAd(AdLoadConfig<RewardedVideoAdListener> config) {
        listener = config.listener;
        AdLoadConfig.deliver(this, placementId, config, () -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        // All three run inside show(); the SDK reports them only as the video plays, ends and is
        // closed.
        if (listener != null) {
            listener.onLoggingImpression(this);
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        }
    }
}
