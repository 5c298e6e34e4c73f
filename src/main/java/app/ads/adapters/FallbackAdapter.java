/*
 * A host calls one create method, which records the frame for banner and infeed and starts a
 * request task. The task answers through onTaskFailed or onTaskSucceed, and mngAdsType, which must
 * be set before then, picks the format's callbacks. For its own ad, banner and infeed report a
 * creative view at once and native reports a native object. Interstitial and rewarded video are
 * flagged ready and later shown in a full-screen dialog by show(). Every click on the creative is
 * reported on the bidding adapter, not on this one.
 */
package app.ads.adapters;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mngads.MNGNativeObject;
import com.mngads.models.MAdvertiseVideoReward;
import com.mngads.sdk.perf.request.MNGRequestAdResponse;
import com.mngads.sdk.perf.request.MNGRequestBuilder;
import com.mngads.util.MAdvertiseInfeedFrame;
import com.mngads.util.MNGFrame;
import com.mngads.util.MNGPreference;
import com.mngads.views.MAdvertiseNativeContainer;

import java.util.HashMap;

import app.ads.AdAdapter;
import sdk.perf.internal.ads.request.RequestTask;
import sdk.perf.internal.ads.util.RequestPreference;

/**
 * The final request of a bidding round to the Bluestack ad server, carrying the bidding keywords
 * for site "s". When the answer names a winning bidder it is handed to the bidding adapter's
 * ...AdResponse method for the format; otherwise this adapter renders the ad server's own ad.
 */
public class FallbackAdapter extends AdAdapter implements RequestTask.Listener, MNGNativeObject.c_2 {
    /**
     * This adapter receives a winner's answer and every click on the own creative, so the host's
     * click listener must be set on it.
     */
    public final BluestackBiddingAdapter biddingAdapter;
    public RequestTask requestTask;
    /**
     * The latest answer is kept so that creative() can build views from it after onTaskSucceed
     * returns.
     */
    public MNGRequestAdResponse response;
    /**
     * It is set only by createBanner and createInfeed, and onTaskSucceed reads its height only for
     * those two formats.
     */
    public MNGFrame frame;
    /**
     * It is true from an own interstitial or video load until show() uses it, so each load can be
     * shown only once.
     */
    public boolean adReady;
    public Dialog dialog;

    public FallbackAdapter(HashMap<String, String> parameters, Context context, Handler handler, int timeOut, BluestackBiddingAdapter biddingAdapter) {
        super(parameters, context, handler, timeOut);
        this.biddingAdapter = biddingAdapter;
    }

    /** Sends the request with the preference's keyword; only the latest request answers. */
    public boolean request(MNGPreference preference) {
        if (requestTask != null) requestTask.cancel();
        MNGRequestBuilder builder = new MNGRequestBuilder(mContext, mParameters.get("s"), "");
        builder.f = new RequestPreference();
        builder.f.keyword = preference.getKeyword();
        requestTask = new RequestTask(builder, this);
        requestTask.start();
        // True means only that the request was sent; the result arrives later through the task
        // listener.
        return true;
    }

    @Override
    public boolean createBanner(MNGFrame frame, MNGPreference preference) {
        this.frame = frame;
        return request(preference);
    }

    @Override
    public boolean createInterstitial(MNGPreference preference, boolean doNotShow) {
        return request(preference);
    }

    @Override
    public boolean createInfeed(MAdvertiseInfeedFrame frame, MNGPreference preference) {
        this.frame = frame;
        return request(preference);
    }

    @Override
    public boolean createNative(MNGPreference preference, boolean nativeBannerFlag) {
        return request(preference);
    }

    @Override
    public boolean createRewardedVideo(MNGPreference preference) {
        return request(preference);
    }

    @Override
    public void onTaskFailed(Exception exc) {
        // Any type not named here, interstitial included, goes to interstitialDidFail, and each
        // did-fail method drops the failure if the load already timed out.
        switch (mngAdsType) {
            case MNGAdsTypeBanner: bannerDidFail(exc); break;
            case MNGAdsTypeInfeed: infeedDidFail(exc); break;
            case MNGAdsTypeNative: nativeObjectDidFail(exc); break;
            case MNGAdsTypeVideo: rewardedVideoDidFail(exc); break;
            default: interstitialDidFail(exc); break;
        }
    }

    @Override
    public void onTaskSucceed(MNGRequestAdResponse response) {
        // An answer that comes after this request timed out, winner or own ad, is dropped.
        if (!endTimeout()) return;
        // The response is stored before branching so that creative() and a() can read it later.
        this.response = response;
        if (response.Y != null) {
            // The winner's creative now answers through the bidding adapter.
            switch (mngAdsType) {
                case MNGAdsTypeBanner: biddingAdapter.bannerAdResponse(response); break;
                case MNGAdsTypeInfeed: biddingAdapter.infeedAdResponse(response); break;
                case MNGAdsTypeNative: biddingAdapter.nativeAdResponse(response); break;
                case MNGAdsTypeVideo: biddingAdapter.rewardedVideoAdResponse(response); break;
                default: biddingAdapter.interstitialAdResponse(response); break;
            }
            return;
        }
        // Only the own-ad path makes this call here, and it comes before any load is reported.
        response.c();
        switch (mngAdsType) {
            // For example, a banner created with a frame 50 high reports a new creative view with
            // height 50.
            case MNGAdsTypeBanner: bannerDidLoad(creative(), frame.getHeight()); break;
            case MNGAdsTypeInfeed: infeedDidLoad(creative(), frame.getHeight()); break;
            case MNGAdsTypeNative:
                nativeObject = new MNGNativeObject(mContext, this);
                nativeObjectDidLoad(nativeObject);
                break;
            case MNGAdsTypeVideo:
                // The flag is set before the load is reported so that readiness already answers
                // true when the host reacts.
                adReady = true;
                rewardedVideoDidLoad();
                break;
            default:
                adReady = true;
                interstitialDidLoad();
                break;
        }
    }

    /** The ad server's own creative: a view in the answer's colour; a click goes to the bidding adapter. */
    public View creative() {
        View view = new View(mContext);
        view.setBackgroundColor(response.C);
        // Clicks go to the bidding adapter's click listener; show() replaces this listener with
        // one that also closes the dialog.
        view.setOnClickListener(v -> biddingAdapter.onAdClicked());
        return view;
    }

    @Override
    public void a(MAdvertiseNativeContainer container, ViewGroup mediaView, ImageView icon, View cta) {
        // The media view is cleared first so repeated binding leaves a single creative; icon and
        // cta are left untouched.
        mediaView.removeAllViews();
        mediaView.addView(creative());
    }

    @Override
    public boolean isInterstitialReady() {
        return adReady;
    }

    @Override
    public boolean isRewardedVideoReady() {
        return adReady;
    }

    @Override
    public boolean displayInterstitial() {
        if (!show()) return false;
        // The listener is set after the dialog is shown, and any later dismissal reports the
        // interstitial gone.
        dialog.setOnDismissListener(d -> interstitialDisappear());
        interstitialDisplayed();
        return true;
    }

    @Override
    public boolean showRewardedVideo() {
        if (!show()) return false;
        dialog.setOnDismissListener(d -> {
            // Every dismissal counts as a completed view with an empty currency and a zero amount,
            // and it is reported before the close.
            if (mRewardedVideoListener != null) mRewardedVideoListener.onRewardedVideoCompleted(new MAdvertiseVideoReward("", 0));
            rewardedVideoDidClose();
        });
        rewardedVideoDidAppear();
        return true;
    }

    /** Shows the loaded creative full screen; closing the dialog ends the display. */
    public boolean show() {
        if (!adReady) return false;
        adReady = false;
        dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = creative();
        // This replaces the creative's listener: a click is reported and then dismisses the
        // dialog, which fires the dismiss listener set by the caller.
        view.setOnClickListener(v -> {
            biddingAdapter.onAdClicked();
            dialog.dismiss();
        });
        dialog.setContentView(view);
        dialog.show();
        return true;
    }

    @Override
    public void releaseMemory() {
        // Any request in flight is cancelled and any open dialog closed before super drops the
        // listeners and the time-out.
        if (requestTask != null) requestTask.cancel();
        if (dialog != null) dialog.dismiss();
        super.releaseMemory();
    }
}
