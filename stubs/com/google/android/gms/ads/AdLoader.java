// Stand-in for the Google Mobile Ads SDK's native ad loader; not the vendor's code. Never on a network: a load for a
// non-empty unit id answers on the main looper with a placeholder native ad built from the
// request; an empty unit id fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    public final Builder builder;

    public AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * The native ad options are stored but never applied; the SDK honours them, such as URL-only
     * image assets.
     */
    public void loadAd(final PublisherAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (builder.unitId == null || builder.unitId.isEmpty()) {
                    builder.adListener.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id"));
                } else {
                    builder.nativeListener.onUnifiedNativeAdLoaded(
                            new UnifiedNativeAd(builder.context, builder.unitId, request, builder.adListener));
                }
            }
        });
    }

    public static class Builder {
        public final Context context;
        public final String unitId;
        public UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        public AdListener adListener;
        public NativeAdOptions options;

        public Builder(Context context, String unitId) {
            this.context = context;
            this.unitId = unitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
