// Stand-in for the Facebook Audience Network SDK's banner: a view of one solid colour that reports
// a click when clicked.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View implements Ad {
    public final String placementId;
    public final AdSize adSize;
    public AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
        setOnClickListener(v -> { if (listener != null) listener.onAdClicked(this); });
    }

    public AdLoadConfig.Builder<AdListener> buildLoadAdConfig() {
        return new AdLoadConfig.Builder<>();
    }

    public void loadAd(AdLoadConfig<AdListener> config) {
        listener = config.listener;
        AdLoadConfig.deliver(this, placementId, config, () -> setBackgroundColor(Color.rgb(66, 103, 178)));
    }

    public void destroy() {
        listener = null;
    }
}
