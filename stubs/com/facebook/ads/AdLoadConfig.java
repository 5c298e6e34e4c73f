// Stand-in for the Facebook Audience Network SDK's load configuration; not the vendor's code. A
// load with a non-empty placement id and bid posts onAdLoaded on the main looper, else onError.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdLoadConfig<L extends AdListener> {
    public L listener;
    public String bid;

    /** Posts the answer to a load; onLoaded runs before the listener hears of it. */
    static void deliver(Ad ad, String placementId, AdLoadConfig<?> config, Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Fill depends only on a non-empty placement id and bid; the SDK requests an ad over
            // the network.
            boolean fill = placementId != null && !placementId.isEmpty() && config.bid != null && !config.bid.isEmpty();
            if (fill) onLoaded.run();
            if (config.listener == null) return;
            if (fill) config.listener.onAdLoaded(ad);
            else config.listener.onError(ad, new AdError("No fill for placement '" + placementId + "'"));
        });
    }

    public static class Builder<L extends AdListener> {
        private final AdLoadConfig<L> config = new AdLoadConfig<>();

        public Builder<L> withAdListener(L listener) {
            config.listener = listener;
            return this;
        }

        public Builder<L> withBid(String bid) {
            config.bid = bid;
            return this;
        }

        public AdLoadConfig<L> build() {
            return config;
        }
    }
}
