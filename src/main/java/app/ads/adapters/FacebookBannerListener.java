/*
 * Receives Facebook banner callbacks for a BluestackBiddingAdapter and turns them into that
 * adapter's banner load, failure and click calls. The adapter and the bid response are fixed when
 * the listener is built, and the banner view itself is taken from the adapter's Facebook bidder.
 */
package app.ads.adapters;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.mngads.sdk.perf.request.MNGRequestAdResponse;

import support.logging.Logger;

public class FacebookBannerListener implements AdListener {

    public final BluestackBiddingAdapter adapter;
    public final MNGRequestAdResponse response;

    public FacebookBannerListener(BluestackBiddingAdapter adapter, MNGRequestAdResponse adResponse) {
        this.adapter = adapter;
        this.response = adResponse;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Failures are logged twice, at levels 0 and 2, before they are passed on.
        Logger.log(0, "Bluestack Bidding", "Facebook fail =" + adError.getErrorMessage());
        Logger.log(2, "Bluestack Bidding", "Banner Did Fail From FB");
        // The exception message is the whole AdError string, not just the message logged above.
        this.adapter.bannerDidFail(new Exception(adError.toString()));
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Logger.log(2, "Bluestack Bidding", "Banner Did Load From FB");
        // The response is called before the adapter hears of the load.
        response.c();
        // The view and banner height are read from the adapter's Facebook bidder at load time, not
        // when this listener was built.
        adapter.bannerDidLoad(adapter.facebookBidder.adView, adapter.facebookBidder.bannerHeight);
    }

    @Override
    public void onAdClicked(Ad ad) {
        this.adapter.onAdClicked();
    }

    /**
     * Facebook impression events are not passed on to the adapter.
     */
    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
