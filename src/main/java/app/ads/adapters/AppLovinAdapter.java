/*
 * Mediates AppLovin banner, interstitial, native and rewarded ads behind the AdAdapter contract.
 * The constructor initializes the SDK and sets the privacy flags once. Each create method then
 * validates the zone id, arms the adapter timeout and starts an asynchronous load, and the
 * listener objects it creates receive this adapter. Interstitial and rewarded readiness depend on
 * ad fields that this class never assigns, so they become true only after code outside the class
 * stores the loaded ad.
 */
package app.ads.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.mngads.MNGNativeObject;
import com.mngads.util.MNGFrame;
import com.mngads.util.MNGPreference;
import com.mngads.views.MAdvertiseNativeContainer;

import java.util.HashMap;

import app.ads.AdAdapter;
import app.ads.AdUtils;
import support.logging.Logger;

public class AppLovinAdapter extends AdAdapter implements MNGNativeObject.c_2 {

    /**
     * Read from the "zoneId" parameter. validateIds rejects null or empty values, which makes
     * every create method return false.
     */
    public String zoneId;
    public AppLovinIncentivizedInterstitial incentivizedAd;
    public AppLovinInterstitialAdDialog interstitialDialog;
    /**
     * The ready checks read these, but this class never assigns them, so they stay null until set
     * from outside.
     */
    public AppLovinAd interstitialAd, rewardedAd;
    public AppLovinAdView bannerAdView;
    public AppLovinSdk sdk;

    public AppLovinAdapter(HashMap<String, String> parameters, Context context, Handler handler,int timeOut) {
        super(parameters, context, handler,timeOut);
        zoneId = mParameters.get("zoneId");

        // Initialization runs before getInstance. sdk is later null-checked by the interstitial,
        // native and rewarded paths.
        AppLovinSdk.initializeSdk(context);
        sdk = AppLovinSdk.getInstance(mContext);

        // Consent defaults to granted. It is withheld only when "checkConsent" is exactly "1" and
        // AdUtils reports no consent for the "AppLovin" vendor; any other value, including a
        // missing parameter, skips the vendor check.
        AppLovinPrivacySettings.setIsAgeRestrictedUser(false,mContext);
        boolean canCollect = true;
        if(TextUtils.equals(mParameters.get("checkConsent"), "1") && !AdUtils.hasVendorConsent(context,"AppLovin")){
            canCollect = false;
        }
        AppLovinPrivacySettings.setHasUserConsent(canCollect, mContext);
    }

    @Override
    public boolean createBanner(MNGFrame frame, MNGPreference preference) {
        if(!validateIds()) return false;
        AppLovinAdSize size;
        // Frames shorter than 250 get a strip banner, and 250 or taller get a medium rectangle. A
        // 320x100 frame gives BANNER with mBannerHeight 50 on a phone, and LEADER with 90 on a
        // tablet.
        if(frame.getHeight() < 250){
            if(AppLovinSdkUtils.isTablet(mContext)){
                size = AppLovinAdSize.LEADER;
                mBannerHeight = 90;
            }else {
                size = AppLovinAdSize.BANNER;
                mBannerHeight = 50;
            }
            bannerAdView = new AppLovinAdView(size, zoneId, mContext);
            bannerAdView.setId(View.generateViewId());
            if(AppLovinSdkUtils.isTablet(mContext)) {
                // Width fills the parent, while height is the SDK's dp height converted to pixels,
                // so the view matches the chosen size.
                bannerAdView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        AppLovinSdkUtils.dpToPx(mContext, AppLovinAdSize.LEADER.getHeight())
                ));
            }else {
                bannerAdView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        AppLovinSdkUtils.dpToPx(mContext, AppLovinAdSize.BANNER.getHeight())
                ));
            }
        } else {
            size = AppLovinAdSize.MREC;
            bannerAdView = new AppLovinAdView(size, mContext);
            bannerAdView.setId(View.generateViewId());
            mBannerHeight = 250;
            bannerAdView.setLayoutParams(new FrameLayout.LayoutParams(
                    AppLovinSdkUtils.dpToPx(mContext, AppLovinAdSize.MREC.getWidth()),
                    AppLovinSdkUtils.dpToPx(mContext, AppLovinAdSize.MREC.getHeight())
            ));
        }

        // The timeout is armed before the listeners are attached and the load begins, so it covers
        // the whole request.
        startTimeout(mTimeOut);
        bannerAdView.setAdLoadListener(new AppLovinBannerLoadListener(this));
        bannerAdView.setAdClickListener(new AppLovinClickAdapter(this));
        bannerAdView.loadNextAd();
        return true;
    }

    @Override
    public boolean createInterstitial(MNGPreference preference, boolean doNotShow) {
        // Besides a valid zone id, interstitials need an Activity context and a non-null sdk.
        // Otherwise nothing is loaded and false is returned.
        if(validateIds() && mContext instanceof Activity && sdk != null) {
            startTimeout(mTimeOut);
            sdk.getAdService().loadNextAdForZoneId(zoneId, new AppLovinInterstitialLoadListener(this));

            // The display dialog is created right after the load request, while the ad itself
            // arrives asynchronously. displayInterstitial hands interstitialAd to the dialog only
            // once isInterstitialReady holds.
            interstitialDialog = AppLovinInterstitialAd.create(sdk, mContext);
            interstitialDialog.setAdClickListener(new AppLovinClickAdapter(this));
            interstitialDialog.setAdDisplayListener(new AppLovinInterstitialDisplayListener(this));
            return true;
        }
        return false;
    }

    @Override
    public boolean displayInterstitial() {
        if (isInterstitialReady()) {
            interstitialDialog.showAndRender(interstitialAd);
            return true;
        }
        return false;
    }

    @Override
    public boolean isInterstitialReady() {
        return interstitialDialog != null && interstitialAd != null && interstitialDialog.isAdReadyToDisplay();
    }

    @Override
    public boolean createNative(MNGPreference preference, boolean doNotShow) {
        if(validateIds()){
            // The AdChoices position is stored before the load. A null preference leaves the
            // earlier value in place.
            if(preference != null)  mAdChoicePosition = preference.getAdChoicePosition();
            if(sdk != null) {
                startTimeout(mTimeOut);
                sdk.getNativeAdService().loadNextAd(new AppLovinNativeLoadListener(this));
                return true;
            }
        }
        return false;
    }

    @Override
    public void a(MAdvertiseNativeContainer container, ViewGroup mediaView, ImageView adIcon, View ctaButton) {
        ctaButton.setOnClickListener(new AppLovinNativeClickListener(this));
    }

    @Override
    public boolean createRewardedVideo(final MNGPreference preference) {
        if(!validateIds()) return false;
        if(sdk != null) {
            // A new incentivized interstitial is created for the zone on every call, replacing any
            // earlier one.
            incentivizedAd = AppLovinIncentivizedInterstitial.create(zoneId, sdk);
            startTimeout(mTimeOut);
            incentivizedAd.preload(new AppLovinRewardedLoadListener(this));
            return true;
        }
        return false;
    }

    @Override
    public boolean isRewardedVideoReady() {
        return incentivizedAd != null && rewardedAd != null && incentivizedAd.isAdReadyToDisplay();
    }

    @Override
    public boolean showRewardedVideo() {
        if (isRewardedVideoReady()) {
            // The reward, playback and display listeners all receive this adapter, so reward and
            // lifecycle events flow back to it.
            incentivizedAd.show(mContext, new AppLovinRewardListener(this), null, new AppLovinVideoPlaybackListener(this), new AppLovinRewardedDisplayListener(this));
            return true;
        }
        return false;
    }

    public final boolean validateIds(){
        if (zoneId == null || zoneId.isEmpty()) {
            Logger.log(0,mAdapterId,"verify your ids");
            return false;
        }
        return true;
    }

    /**
     * Maps a numeric AppLovin code to a readable message, with -102 and -500 sharing one text. Any
     * unlisted code reaches the last branch, so 42 yields "AppLovin - Unspecified error : 42".
     */
    public static String errorMessage(AppLovinAdapter appLovinAdapter, int code) {
        if (code == 204) {
            return "AppLovin failed to provide an ad.";
        } else if (code == -1) {
            return "AppLovin failed due to invalid internal state.";
        } else if (code == -102 || code == -500) {
            return "AppLovin failed to respond in a timely manner.";
        } else if (code == -103) {
            return "AppLovin - No internet connection detected.";
        } else if (code == -300) {
            return "AppLovin - Called for a rewarded video before one was available";
        } else if (code == -600) {
            return "AppLovin - User exited the video prematurely";
        } else {
            return "AppLovin - Unspecified error : " + code;
        }
    }

    @Override
    public void releaseMemory(){
        // The branches are exclusive: one call clears at most one of the dialog, incentivized and
        // banner references, checked in that order. Only the banner view is destroyed before its
        // reference is dropped.
        if (interstitialDialog != null){
            interstitialDialog = null;
        }else if (incentivizedAd != null){
            incentivizedAd = null;
        }else if (bannerAdView != null){
            bannerAdView.destroy();
            bannerAdView = null;
        }
        super.releaseMemory();
    }
}
