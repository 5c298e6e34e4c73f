// Stand-in for the Facebook Audience Network SDK's native ad base; not the vendor's code. Its
// texts come from the placement id it was made for.
package com.facebook.ads;

import android.content.Context;

public class NativeAdBase implements Ad {
    public final Context context;
    public final String placementId;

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

    public String getAdCallToAction() {
        return null;
    }
}
