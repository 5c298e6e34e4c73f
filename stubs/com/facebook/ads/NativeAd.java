// Stand-in for the Facebook Audience Network SDK's native ad; not the vendor's code.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView iconView) {
        registerClicks(view, mediaView, iconView);
    }
}
