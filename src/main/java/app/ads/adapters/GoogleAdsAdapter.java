/*
 * Mediates Google banner, interstitial, native, in-feed and rewarded ads behind the AdAdapter
 * contract. The constructor decides once whether requests must be non-personalized and parses an
 * optional forced size. Every create method then checks the unit id, sets up a Google ad object
 * whose callbacks report back through base-class hooks, arms the timeout and loads a request from
 * buildRequest. Native ads are loaded first and rendered later, when a(...) binds the stored
 * UnifiedNativeAd to the host's views, and releaseMemory releases the created objects before the
 * base class cleanup.
 */
package app.ads.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.mngads.MNGNativeObject;
import com.mngads.models.MAdvertiseVideoReward;
import com.mngads.util.MAdvertiseInfeedFrame;
import com.mngads.util.MNGAdSize;
import com.mngads.util.MNGDisplayType;
import com.mngads.util.MNGFrame;
import com.mngads.util.MNGPreference;
import com.mngads.views.MAdvertiseNativeContainer;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AdAdapter;
import app.ads.AdUtils;
import support.logging.Logger;

public class GoogleAdsAdapter extends AdAdapter
        implements MNGNativeObject.c_2 {

    public String unitId;
    public String contentUrl;
    public PublisherInterstitialAd interstitialAd;
    public UnifiedNativeAd unifiedNativeAd;
    public AdLoader loader;
    public RewardedAd rewardedAd;
    public PublisherAdView bannerAd, infeedAdView;
    public UnifiedNativeAdView admobNativeAdView;
    public MNGNativeObject nativeObject;
    public MNGFrame forceSize;
    /**
     * Set only when the device has no consent string and AdUtils reports no consent for the Google
     * vendor. buildRequest then adds the npa extra.
     */
    public boolean npa;

    public GoogleAdsAdapter(HashMap<String, String> parameters, Context context, Handler handler,int timeOut) {
        super(parameters, context, handler,timeOut);

        if (AdUtils.getConsentString(context) == null) {
            // Without vendor consent, request non-personalized ads.
            if (!AdUtils.hasVendorConsent(context,"Google Mobile Ads")) {
                npa = true;
            }
        }

        mContext = context;
        unitId = mParameters.get("unitId");
        contentUrl  = mParameters.get("contentUrl");
        // The JSON {"w":320,"h":50} gives a 320x50 forced frame. Missing keys become 0, which
        // banner and in-feed creation treat as no forced size. Malformed JSON leaves forceSize
        // null.
        String forceSizeJson = mParameters.get("forceSize");
        if(forceSizeJson != null){
            try {
                final JSONObject jsonObject = new JSONObject(forceSizeJson);
                this.forceSize = new MNGFrame(jsonObject.optInt("w"),jsonObject.optInt("h"));
            } catch (JSONException ignored) { }
        }
    }

    @Override
    public boolean createBanner(MNGFrame frame, MNGPreference preference) {
        if(!validateIds()) return false;
        //Build banner
        bannerAd = new PublisherAdView(mContext);
        // A forced size wins only when both dimensions are non-zero; otherwise the frame picked by
        // findFittingFrame is used. Either way, mBannerHeight follows the size actually requested.
        if(forceSize != null && forceSize.getWidth() != 0 && forceSize.getHeight() != 0) {
            mBannerHeight = forceSize.getHeight();
            bannerAd.setAdSizes(new AdSize(forceSize.getWidth(), forceSize.getHeight()));
        }
        else {
            mBannerHeight = findFittingFrame(frame).getHeight();
            bannerAd.setAdSizes(new AdSize(findFittingFrame(frame).getWidth(), findFittingFrame(frame).getHeight()));
        }
        bannerAd.setAdUnitId(unitId);
        bannerAd.setAdListener(new GoogleBannerListener(this));

        // Load banner ad
        startTimeout(mTimeOut);
        PublisherAdRequest request = buildRequest(preference).build();
        bannerAd.loadAd(request);
        return true;
    }

    @Override
    public boolean createInterstitial(MNGPreference preference, boolean doNotShow) {
        if(!validateIds()) return false;
        interstitialAd = new PublisherInterstitialAd(mContext);
        interstitialAd.setAdUnitId(unitId);
        // Each Google callback is forwarded to the matching base-class hook. The click handler
        // calls the outer onAdClicked explicitly, because the inner super call only reaches
        // AdListener.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialDidLoad();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadError) {
                interstitialDidFail(new Exception(loadError.toString()));
            }

            @Override
            public void onAdClosed() {
                interstitialDisappear();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                GoogleAdsAdapter.this.onAdClicked();
            }
        });

        //load the ad
        PublisherAdRequest request = buildRequest(preference).build();
        startTimeout(mTimeOut);
        interstitialAd.loadAd(request);
        return true;
    }

    @Override
    public boolean displayInterstitial() {
        if (isInterstitialReady()) {
            interstitialAd.show();
            return true;
        }
        return false;
    }

    @Override
    public boolean isInterstitialReady() {
        // isLoaded turns true only after a successful load, so displayInterstitial does not call
        // show on an interstitial that is still loading.
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public boolean createNative(MNGPreference preference, boolean doNotShow) {
        if(!validateIds()) return false;

        if(preference != null) mAdChoicePosition = preference.getAdChoicePosition();
        AdLoader.Builder builder = new AdLoader.Builder(mContext, unitId);

        // On load, the ad is wrapped in a full-size UnifiedNativeAdView, and each text and image
        // asset that is present is copied into an MNGNativeObject; only the first image becomes
        // the cover. The object is reported through nativeObjectDidLoad, and its views are bound
        // later in a(...).
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                admobNativeAdView = new UnifiedNativeAdView(mContext);
                admobNativeAdView.setLayoutParams(
                        new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT));

                unifiedNativeAd = ad;
                admobNativeAdView.setNativeAd(unifiedNativeAd);

                nativeObject = new MNGNativeObject(mContext, GoogleAdsAdapter.this);
                if (unifiedNativeAd.getHeadline() != null) {
                    nativeObject.setTitle(unifiedNativeAd.getHeadline());
                }
                if (unifiedNativeAd.getAdvertiser() != null) {
                    nativeObject.setSocialContext(unifiedNativeAd.getAdvertiser());
                }
                if (unifiedNativeAd.getBody() != null) {
                    nativeObject.setBody(unifiedNativeAd.getBody());
                }
                if (unifiedNativeAd.getCallToAction() != null) {
                    nativeObject.setCallToAction(unifiedNativeAd.getCallToAction());
                }
                if (unifiedNativeAd.getImages() != null && unifiedNativeAd.getImages().size() > 0) {
                    // Image URLs are requested in the native options, so the URI string is used
                    // here rather than a downloaded drawable.
                    nativeObject.setAdCoverImageUrl(unifiedNativeAd.getImages().get(0).getUri().toString());
                }
                if (unifiedNativeAd.getIcon() != null) {
                    nativeObject.setAdIconUrl(unifiedNativeAd.getIcon().getUri().toString());
                }
                nativeObject.setDisplayType(MNGDisplayType.MNGDisplayTypeContent);
                nativeObject.setBadge(AdUtils.formatBadge(MNGNativeObject.getBadge(mContext)));

                nativeObjectDidLoad(nativeObject);
            }
        });

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError e) {
                nativeObjectDidFail(new Exception(e.toString()));
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                GoogleAdsAdapter.this.onAdClicked();
            }
        };
        builder.withAdListener(adListener);

        int adChoicePosition;
        // Maps the stored position to a Google AdChoices corner: 1 is top-left, 2 bottom-right, 3
        // bottom-left, and any other value, including 0, is top-right.
        switch (this.mAdChoicePosition){
            case 1:
                adChoicePosition = NativeAdOptions.ADCHOICES_TOP_LEFT;
                break;
            case 2:
                adChoicePosition = NativeAdOptions.ADCHOICES_BOTTOM_RIGHT;
                break;
            case 3:
                adChoicePosition = NativeAdOptions.ADCHOICES_BOTTOM_LEFT;
                break;
            default:
                adChoicePosition = NativeAdOptions.ADCHOICES_TOP_RIGHT;
        }
        // Returning URLs for image assets means the SDK does not download image drawables, which
        // is why a(...) can fall back to loading the icon from its URI. Video starts unmuted.
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setAdChoicesPlacement(adChoicePosition)
                .setReturnUrlsForImageAssets(true)
                .setVideoOptions(new VideoOptions.Builder().setStartMuted(false).build())
                .build();
        builder.withNativeAdOptions(adOptions);

        loader = builder.build();
        PublisherAdRequest request = buildRequest(preference).build();
        startTimeout(mTimeOut);
        loader.loadAd(request);
        return true;
    }

    @Override
    public boolean createInfeed(MAdvertiseInfeedFrame infeedFrame, MNGPreference preference) {
        MNGFrame frame = infeedFrame;
        if(!validateIds()) return false;

        if(forceSize != null && forceSize.getWidth() != 0 && forceSize.getHeight() != 0)
            frame = forceSize;
        mBannerHeight = frame.getHeight();
        infeedAdView = new PublisherAdView(mContext);
        infeedAdView.setAdListener(new GoogleInfeedListener(this));
        infeedAdView.setAdUnitId(unitId);
        // The same dimensions are used twice: passed through AdUtils.dpToPx for the view's layout
        // params, and unconverted for AdSize, which the Google SDK measures in dp.
        infeedAdView.setLayoutParams(new ViewGroup.LayoutParams(
                (int) AdUtils.dpToPx(frame.getWidth(), mContext),
                (int) AdUtils.dpToPx(frame.getHeight(), mContext)));
        infeedAdView.setAdSizes(new AdSize(frame.getWidth(), frame.getHeight()));

        //load the ad
        startTimeout(mTimeOut);
        PublisherAdRequest request = buildRequest(preference).build();
        infeedAdView.loadAd(request);
        return true;
    }

    @Override
    public boolean createRewardedVideo(MNGPreference preference) {
        if(!validateIds()) return false;
        // A new RewardedAd is created on each call, replacing any earlier one. Load results reach
        // the base class through rewardedVideoDidLoad or rewardedVideoDidFail.
        rewardedAd = new RewardedAd(mContext, unitId);

        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                rewardedVideoDidLoad();
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                rewardedVideoDidFail(new Exception(adError.toString()));
            }
        };

        startTimeout(mTimeOut);
        PublisherAdRequest request = buildRequest(preference).build();
        rewardedAd.loadAd(request, adLoadCallback);
        return true;
    }

    @Override
    public boolean isRewardedVideoReady() {
        return rewardedAd != null && rewardedAd.isLoaded();
    }

    @Override
    public boolean showRewardedVideo() {
        // Showing needs an Activity, so with a non-Activity context even a loaded ad is not shown
        // and false is returned.
        if (isRewardedVideoReady() && mContext instanceof Activity) {
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    rewardedVideoDidAppear();
                }

                @Override
                public void onRewardedAdClosed() {
                    rewardedVideoDidClose();
                }

                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // The Google reward type and amount become an MAdvertiseVideoReward, which is
                    // delivered only if a rewarded listener is registered and otherwise dropped.
                    MAdvertiseVideoReward reward = new MAdvertiseVideoReward(rewardItem.getType(), rewardItem.getAmount());
                    if (mRewardedVideoListener != null) {
                        mRewardedVideoListener.onRewardedVideoCompleted(reward);
                    }
                }

                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    rewardedVideoDidFail(new Exception(adError.toString()));
                }
            };
            rewardedAd.show((Activity) mContext, adCallback);
            return true;
        }
        return false;
    }

    /**
     * Returns an unbuilt builder, so each caller calls build itself. Later settings replace
     * earlier ones, so a valid content URL from the preference overrides the one from the adapter
     * parameters.
     */
    public final PublisherAdRequest.Builder buildRequest(MNGPreference preference) {
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();

        // Limit ads
        if (AdUtils.getConsentString(mContext) == null) {
            if (npa){
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
        }

        if (isValidContentUrl(contentUrl)) {
            builder.setContentUrl(contentUrl);
        }
        if(preference != null) {
            if (preference.getKeyword() != null && !preference.getKeyword().isEmpty()) {
                // Each ';'-separated part is added as a keyword, and parts containing '=' also
                // become custom targeting. For "sport;age=30;x=;a=b=c", all four parts become
                // keywords, and targeting gets age=30 and a=b: "x=" splits into one element, and
                // only the first two pieces of "a=b=c" are used.
                String[] parts = preference.getKeyword().split(";");
                for (int i = 0 ; i < parts.length ; i++) {
                    builder.addKeyword(parts[i]);
                    if(parts[i].contains("=")) {
                        String[] customParts = parts[i].split("=");
                        String customKey = customParts[0];
                        String customValue = customParts.length > 1 ? customParts[1] : null;
                        if(customKey != null && !customKey.isEmpty() && customValue != null && !customValue.isEmpty()) {
                            builder.addCustomTargeting(customKey, customValue);
                        }
                    }
                }
            }
            if (preference.getLocation() != null)
                builder.setLocation(preference.getLocation());
            String contentUrl = preference.getContentUrl();
            if (isValidContentUrl(contentUrl)) {
                builder.setContentUrl(contentUrl);
            }
        }
        return builder;
    }

    public final MNGFrame findFittingFrame(MNGFrame frame) {
        // Candidates are tried in this order, and the first whose width and height both fit inside
        // the frame is returned. If none fits, the frame itself is returned unchanged.
        MNGFrame[] mediationSize = new MNGFrame[] {
                MNGAdSize.MNG_MEDIUM_RECTANGLE,
                MNGAdSize.MNG_LEADERBOARD,
                MNGAdSize.MNG_FULL_BANNER,
                MNGAdSize.MNG_LARGE_BANNER,
                MNGAdSize.MNG_BANNER,
        };
        for (MNGFrame size : mediationSize) {
            if(size.getWidth() <= frame.getWidth() && size.getHeight() <= frame.getHeight()){
                return size;
            }
        }
        return frame;
    }

    @Override
    public void a(MAdvertiseNativeContainer container, ViewGroup mediaView, ImageView adIcon, View ctaButton) {
        if(adIcon != null) {
            if(unifiedNativeAd.getIcon() != null) {
                if (unifiedNativeAd.getIcon().getDrawable() != null) {
                    adIcon.setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                } else if (nativeObject != null && unifiedNativeAd.getIcon().getUri() != null) {
                    nativeObject.displayIcon(adIcon, unifiedNativeAd.getIcon().getUri().toString());
                }
            }else {
                adIcon.setImageResource(android.R.color.transparent);
            }
        }

        if(mediaView != null) {
            if (unifiedNativeAd != null){
                // A Google MediaView is created only when the ad has video content; it is added
                // inside the host media view and registered with the native ad view. All other
                // cases draw the cover image through nativeObject.
                if(admobNativeAdView != null && (unifiedNativeAd.getMediaContent() != null && unifiedNativeAd.getMediaContent().getVideoController() != null && unifiedNativeAd.getMediaContent().getVideoController().hasVideoContent())){
                    MediaView adMediaView = new MediaView(mContext);
                    adMediaView.setLayoutParams(
                            new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                            )
                    );
                    mediaView.addView(adMediaView);
                    admobNativeAdView.setMediaView(adMediaView);
                } else
                    nativeObject.displayCover(mediaView);
            }
            else
                nativeObject.displayCover(mediaView);
        }

        // Registering the call-to-action view lets the Google SDK handle its clicks; no listener
        // is set on it here.
        if (admobNativeAdView != null) {
            admobNativeAdView.setCallToActionView(ctaButton);
        }

        if(container != null) {
            container.resetContainer();
            if(admobNativeAdView != null) {
                container.addSubParent(admobNativeAdView);
            }
        }
    }

    public final boolean isValidContentUrl(String contentUrl) {
        // Accepts only non-blank URLs of at most 512 characters after trimming, so a 600-character
        // URL is not sent.
        return contentUrl !=null && !contentUrl.trim().isEmpty() && contentUrl.trim().length() <= 512;
    }

    public final boolean validateIds(){
        // A null or empty unit id is logged and rejected, and every create method checks this
        // first.
        if (unitId == null || unitId.equals("")) {
            Logger.log(0,mAdapterId,"Verify your ids");
            return false;
        }
        return  true;
    }

    @Override
    public void releaseMemory(){
        // Banner, interstitial and native are exclusive branches checked in that order, so one
        // call releases at most one of them. The in-feed view is destroyed independently, and
        // loader and rewardedAd are always dropped.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }else if (interstitialAd != null){
            interstitialAd.setAdListener(null);
            interstitialAd = null;
        }else if (nativeObject != null){
            nativeObject.destroy();
            nativeObject = null;
        }
        if (infeedAdView != null){
            infeedAdView.destroy();
            infeedAdView = null;
        }
        loader = null;
        rewardedAd = null;
        super.releaseMemory();
    }
}
