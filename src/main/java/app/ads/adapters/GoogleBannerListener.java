/*
 * Turns Google banner callbacks into the adapter's banner calls, passing the adapter's own
 * bannerAd and mBannerHeight fields rather than anything from the callback.
 */
package app.ads.adapters;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Reports a Google banner load, failure or click to the adapter.
 */
public class GoogleBannerListener extends AdListener {

    public final GoogleAdsAdapter adapter;

    public GoogleBannerListener(GoogleAdsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded() {
        adapter.bannerDidLoad(adapter.bannerAd, adapter.mBannerHeight);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // The Google load error is wrapped in a plain Exception whose message is the error's
        // toString text.
        adapter.bannerDidFail(new Exception(error.toString()));
    }

    @Override
    public void onAdClicked() {
        adapter.onAdClicked();
    }
}
