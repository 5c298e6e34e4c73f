// Stand-in for the Facebook Audience Network SDK's native ad base; not the vendor's code. Its
// texts come from the placement id it was made for.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdBase implements Ad {
    public final Context context;
    public final String placementId;
    public NativeAdListener listener;

    public NativeAdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public String getAdvertiserName() {
        return placementId;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdBodyText() {
        return "Ad for " + placementId;
    }

    /**
     * Always null here; the SDK gives the ad's call-to-action text.
     */
    public String getAdCallToAction() {
        return null;
    }

    public AdLoadConfig.Builder<NativeAdListener> buildLoadAdConfig() {
        return new AdLoadConfig.Builder<>();
    }

    /** A non-empty placement id and bid post onAdLoaded on the main looper, else onError. */
    public void loadAd(AdLoadConfig<NativeAdListener> config) {
        listener = config.listener;
        AdLoadConfig.deliver(this, placementId, config, () -> { });
    }

    /** A click on any registered view reports a click. */
    void registerClicks(View... views) {
        for (View view : views) {
            if (view != null) view.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(this); });
        }
    }
}
