/*
 * Builds a mediation native object from a Facebook native ad or native banner ad and reports it to
 * the holding adapter. The constructor records on the holder which of the two ads is in use, and
 * onAdLoaded reads that choice back to pick the ad and its binder. The finished object is stored
 * on the holder before the holder is told of the load, so nativeObjectDidLoad can read it from
 * either place. Errors and clicks are forwarded, while media downloads and impressions are
 * ignored.
 */
package app.ads.adapters;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.mngads.MNGNativeObject;
import com.mngads.sdk.perf.request.MNGRequestAdResponse;
import com.mngads.util.MNGPriceType;

import app.ads.AdAdapter;
import app.ads.AdUtils;
import bidding.FacebookBidder;
import bidding.FacebookNativeAdBinder;
import bidding.FacebookNativeBannerBinder;

public class FacebookNativeListener implements NativeAdListener {

    public final AdAdapter holder;
    public final FacebookBidder bidder;

    public FacebookNativeListener(BluestackBiddingAdapter holder, NativeBannerAd bannerAd, MNGRequestAdResponse response, NativeAd nativeAd) {
        this.holder = holder;
        // The bidder is captured once, here, so a later change to the holder's bidder does not
        // reach this listener.
        this.bidder = holder.facebookBidder;
        // A non-null banner ad selects the banner path in onAdLoaded even when a native ad is also
        // given. For example, passing both ads sets useBannerAd to true.
        holder.useBannerAd = bannerAd != null;
        holder.bannerAd = bannerAd;
        holder.nativeAd = nativeAd;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        this.holder.nativeObjectDidFail(new Exception(adError.getErrorMessage()));
    }

    @Override
    public void onAdLoaded(Ad ad) {
        MNGNativeObject nativeObject;
        // If the chosen ad is null, the object is still built and reported, but with no text or
        // badge set.
        if(this.holder.useBannerAd) {
            NativeAdBase adBase = this.holder.bannerAd;
            Context context = this.holder.mContext;
            nativeObject = new MNGNativeObject(context, new FacebookNativeBannerBinder(bidder, (NativeBannerAd) adBase, holder.mAdChoicePosition));
            if (adBase != null) {
                // On the banner path each text field is copied only when it is non-null, so
                // missing values keep the object's defaults.
                if (adBase.getAdvertiserName() != null) {
                    nativeObject.setTitle(adBase.getAdvertiserName());
                }
                if (adBase.getAdSocialContext() != null) {
                    nativeObject.setSocialContext(adBase.getAdSocialContext());
                }
                if (adBase.getAdBodyText() != null) {
                    nativeObject.setBody(adBase.getAdBodyText());
                }
                if (adBase.getAdCallToAction() != null) {
                    nativeObject.setCallToAction(adBase.getAdCallToAction());
                }
                nativeObject.setBadge(AdUtils.formatBadge(MNGNativeObject.getBadge(context)));
            }
        } else  {
            NativeAdBase adBase = this.holder.nativeAd;
            Context context = this.holder.mContext;
            nativeObject = new MNGNativeObject(context, new FacebookNativeAdBinder(bidder, (NativeAd) adBase, holder.mAdChoicePosition));
            if (adBase != null) {
                // On the native path the text fields are copied even when null. Here the price
                // type is also set to unknown, which the banner path never does.
                nativeObject.setTitle(adBase.getAdvertiserName());
                nativeObject.setSocialContext(adBase.getAdSocialContext());
                nativeObject.setBody(adBase.getAdBodyText());
                nativeObject.setCallToAction(adBase.getAdCallToAction());
                nativeObject.setPriceType(MNGPriceType.MNGPriceTypeUnknown);
                nativeObject.setBadge(AdUtils.formatBadge(MNGNativeObject.getBadge(context)));
            }
        }
        this.holder.nativeObject = nativeObject;
        this.holder.nativeObjectDidLoad(this.holder.nativeObject);
    }

    @Override
    public void onAdClicked(Ad ad) {
        this.holder.onAdClicked();
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
