/*
 * Turns AppLovin's native load callbacks into the adapter's: a loaded ad becomes a native object
 * with its title, call-to-action text and badge, and a failure becomes an exception carrying the
 * adapter's error message.
 */
package app.ads.adapters;

import com.applovin.sdk.AppLovinNativeAd;
import com.applovin.sdk.AppLovinNativeAdLoadListener;
import com.mngads.MNGNativeObject;

import app.ads.AdUtils;

/**
 * Builds the native object from a loaded AppLovin native ad; the adapter binds it through a().
 */
public class AppLovinNativeLoadListener implements AppLovinNativeAdLoadListener {

    public final AppLovinAdapter adapter;

    public AppLovinNativeLoadListener(AppLovinAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void nativeAdLoaded(AppLovinNativeAd ad) {
        MNGNativeObject nativeObject = new MNGNativeObject(adapter.mContext, adapter);
        nativeObject.setTitle(ad.getTitle());
        nativeObject.setCallToAction(ad.getCtaText());
        // The badge comes from MNGNativeObject, not from the AppLovin ad, and is scaled to the
        // badge height.
        nativeObject.setBadge(AdUtils.formatBadge(MNGNativeObject.getBadge(adapter.mContext)));
        adapter.nativeObjectDidLoad(nativeObject);
    }

    @Override
    public void nativeAdFailedToLoad(int errorCode) {
        adapter.nativeObjectDidFail(new Exception(AppLovinAdapter.errorMessage(adapter, errorCode)));
    }
}
