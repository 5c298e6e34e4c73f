/*
 * Turns Google infeed callbacks into the adapter's infeed calls, passing the adapter's
 * infeedAdView field as the loaded view.
 */
package app.ads.adapters;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Reports a Google infeed load, failure or click to the adapter.
 */
public class GoogleInfeedListener extends AdListener {

    public final GoogleAdsAdapter adapter;

    public GoogleInfeedListener(GoogleAdsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded() {
        // The height handed over is the adapter's mBannerHeight field, the same one the banner
        // listener uses.
        adapter.infeedDidLoad(adapter.infeedAdView, adapter.mBannerHeight);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // The load error is wrapped in a plain Exception carrying its toString text.
        adapter.infeedDidFail(new Exception(error.toString()));
    }

    @Override
    public void onAdClicked() {
        adapter.onAdClicked();
    }
}
