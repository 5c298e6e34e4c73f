// Stand-in for the Google Mobile Ads SDK's banner view; not the vendor's code. Never on a network: a load for a non-empty
// unit id paints the view one colour and reports it loaded on the main looper (a click on the
// view reports a click); an empty unit id fails.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

public class PublisherAdView extends View {
    public AdSize[] adSizes;
    public String adUnitId;
    public AdListener adListener;

    public PublisherAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Ignores the request and the ad sizes, and does nothing without a listener; the SDK throws if
     * size or unit id is unset.
     */
    public void loadAd(PublisherAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) return;
                if (adUnitId == null || adUnitId.isEmpty()) {
                    adListener.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id"));
                    return;
                }
                setBackgroundColor(Color.rgb(60, 160, 60));
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adListener != null) adListener.onAdClicked();
                    }
                });
                adListener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        adListener = null;
    }
}
