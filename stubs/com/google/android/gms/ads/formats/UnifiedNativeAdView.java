// Stand-in for the Google Mobile Ads SDK's native ad view; not the vendor's code. A click on the call-to-action view
// reports a click to the ad's listener.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    public UnifiedNativeAd nativeAd;
    public MediaView mediaView;
    public View callToActionView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    /**
     * Only this view reports clicks; the SDK also counts clicks on other registered asset views.
     */
    public void setCallToActionView(View view) {
        this.callToActionView = view;
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nativeAd != null && nativeAd.adListener != null) nativeAd.adListener.onAdClicked();
                }
            });
        }
    }
}
