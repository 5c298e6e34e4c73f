// Stand-in for the Facebook Audience Network SDK's native banner ad; not the vendor's code.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, ImageView iconView) {
        registerClicks(view, iconView);
    }
}
