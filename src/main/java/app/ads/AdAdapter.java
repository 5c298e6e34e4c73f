package app.ads;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.facebook.ads.NativeAdBase;
import com.mngads.MNGNativeObject;
import com.mngads.listener.MAdvertiseRewardedVideoListener;
import com.mngads.listener.MNGBannerListener;
import com.mngads.listener.MNGClickListener;
import com.mngads.listener.MNGInfeedListener;
import com.mngads.listener.MNGInterstitialListener;
import com.mngads.listener.MNGNativeListener;
import com.mngads.util.MAdvertiseInfeedFrame;
import com.mngads.util.MNGFrame;
import com.mngads.util.MNGPreference;

import java.util.HashMap;

/**
 * Base of the mediation adapters. A host creates an adapter from its parameters, sets the
 * listener of the format it wants and calls the matching create method; the adapter reports the
 * network's answer through the did-load/did-fail callbacks below, which hand it on to that
 * listener. A load that gets no answer within the time-out is reported as failed, and a late
 * answer is then dropped.
 */
public class AdAdapter extends AdManagerBase {

    public final HashMap<String, String> mParameters;
    public Context mContext;
    public final Handler mHandler;
    public final int mTimeOut;
    public final String mAdapterId;
    public int mBannerHeight;
    public int mAdChoicePosition;

    public MNGBannerListener mBannerListener;
    public MNGInterstitialListener mInterstitialListener;
    public MNGNativeListener mNativeListener;
    public MNGInfeedListener mInfeedListener;
    public MNGClickListener mClickListener;

    /** The native ad a native listener builds from: the banner-style one when useBannerAd. */
    public boolean useBannerAd;
    public NativeAdBase bannerAd, nativeAd;
    public MNGNativeObject nativeObject;
    /** The format this adapter is asked for, when its host names it. */
    public AdType mngAdsType;

    /**
     * This flag is reset by startTimeout and set by onTimeout after the failure is sent.
     * endTimeout reads it.
     */
    public boolean mTimedOut;
    /**
     * One instance lives as long as the adapter, so removeCallbacks finds what postDelayed posted.
     */
    public final Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onTimeout();
        }
    };

    /**
     * @param timeOut milliseconds a load may take before it is reported as failed
     */
    public AdAdapter(HashMap<String, String> parameters, Context context, Handler handler, int timeOut) {
        // Never null: a null map from the host becomes an empty one.
        mParameters = parameters != null ? parameters : new HashMap<String, String>();
        mContext = context;
        mHandler = handler;
        mTimeOut = timeOut;
        // This is the subclass's simple name, e.g. "AppLovinAdapter", used in time-out messages.
        mAdapterId = getClass().getSimpleName();
    }

    public void setBannerListener(MNGBannerListener listener) {
        mBannerListener = listener;
    }

    public void setInterstitialListener(MNGInterstitialListener listener) {
        mInterstitialListener = listener;
    }

    public void setNativeListener(MNGNativeListener listener) {
        mNativeListener = listener;
    }

    public void setInfeedListener(MNGInfeedListener listener) {
        mInfeedListener = listener;
    }

    public void setRewardedVideoListener(MAdvertiseRewardedVideoListener listener) {
        mRewardedVideoListener = listener;
    }

    public void setClickListener(MNGClickListener listener) {
        mClickListener = listener;
    }

    // Formats a network does not serve refuse the request.

    public boolean createBanner(MNGFrame frame, MNGPreference preference) {
        return false;
    }

    public boolean createInterstitial(MNGPreference preference, boolean doNotShow) {
        return false;
    }

    public boolean displayInterstitial() {
        return false;
    }

    public boolean isInterstitialReady() {
        return false;
    }

    public boolean createNative(MNGPreference preference, boolean doNotShow) {
        return false;
    }

    public boolean createInfeed(MAdvertiseInfeedFrame frame, MNGPreference preference) {
        return false;
    }

    public boolean createRewardedVideo(MNGPreference preference) {
        return false;
    }

    public boolean isRewardedVideoReady() {
        return false;
    }

    public boolean showRewardedVideo() {
        return false;
    }

    public void setLoggingEnabled(boolean enable) {
    }

    /**
     * Starts the time-out of the load about to be made, on the host's handler.
     */
    public void startTimeout(int timeOut) {
        // It is cleared first, so this new load's answer is not dropped because an earlier load
        // timed out.
        mTimedOut = false;
        // Removing the earlier post keeps at most one time-out pending.
        mHandler.removeCallbacks(mTimeoutRunnable);
        mHandler.postDelayed(mTimeoutRunnable, timeOut);
    }

    /**
     * Reports the timed-out load as failed to the listener the host set. An adapter serves one
     * format for its host, so the first listener set is the one waiting.
     */
    public void onTimeout() {
        // For example, "AppLovinAdapter timed out after 3000 ms". The number comes from mTimeOut,
        // not from the value given to startTimeout.
        Exception e = new Exception(mAdapterId + " timed out after " + mTimeOut + " ms");
        // The failure is sent while mTimedOut is still false, so endTimeout lets it through.
        // Setting the flag first would drop it.
        if (mBannerListener != null) bannerDidFail(e);
        else if (mInterstitialListener != null) interstitialDidFail(e);
        else if (mNativeListener != null) nativeObjectDidFail(e);
        else if (mInfeedListener != null) infeedDidFail(e);
        else rewardedVideoDidFail(e);
        // From here on, the answers to this load are dropped until the next startTimeout.
        mTimedOut = true;
    }

    /**
     * Ends the pending time-out; false when the load already timed out and its answer is dropped.
     */
    public boolean endTimeout() {
        // Every did-load and did-fail call runs this before checking its listener, so any answer
        // cancels the pending time-out.
        if (mHandler != null) mHandler.removeCallbacks(mTimeoutRunnable);
        return !mTimedOut;
    }

    public void bannerDidLoad(View view, int height) {
        if (endTimeout() && mBannerListener != null) mBannerListener.bannerDidLoad(view, height);
    }

    public void bannerDidFail(Exception e) {
        if (endTimeout() && mBannerListener != null) mBannerListener.bannerDidFail(e);
    }

    public void interstitialDidLoad() {
        if (endTimeout() && mInterstitialListener != null) mInterstitialListener.interstitialDidLoad();
    }

    public void interstitialDidFail(Exception e) {
        if (endTimeout() && mInterstitialListener != null) mInterstitialListener.interstitialDidFail(e);
    }

    /**
     * Display, click and close events skip the time-out check and always reach a listener that is
     * set.
     */
    public void interstitialDisplayed() {
        if (mInterstitialListener != null) mInterstitialListener.interstitialDisplayed();
    }

    public void interstitialDisappear() {
        if (mInterstitialListener != null) mInterstitialListener.interstitialDisappear();
    }

    public void nativeObjectDidLoad(MNGNativeObject object) {
        if (endTimeout() && mNativeListener != null) mNativeListener.nativeObjectDidLoad(object);
    }

    public void nativeObjectDidFail(Exception e) {
        if (endTimeout() && mNativeListener != null) mNativeListener.nativeObjectDidFail(e);
    }

    public void infeedDidLoad(View view, int height) {
        if (endTimeout() && mInfeedListener != null) mInfeedListener.infeedDidLoad(view, height);
    }

    public void infeedDidFail(Exception e) {
        if (endTimeout() && mInfeedListener != null) mInfeedListener.infeedDidFail(e);
    }

    public void rewardedVideoDidLoad() {
        if (endTimeout() && mRewardedVideoListener != null) mRewardedVideoListener.onRewardedVideoLoaded();
    }

    public void rewardedVideoDidFail(Exception e) {
        if (endTimeout() && mRewardedVideoListener != null) mRewardedVideoListener.onRewardedVideoError(e);
    }

    public void rewardedVideoDidAppear() {
        if (mRewardedVideoListener != null) mRewardedVideoListener.onRewardedVideoAppeared();
    }

    public void rewardedVideoDidClick() {
        if (mRewardedVideoListener != null) mRewardedVideoListener.onRewardedVideoClicked();
    }

    public void rewardedVideoDidClose() {
        if (mRewardedVideoListener != null) mRewardedVideoListener.onRewardedVideoClosed();
    }

    public void onAdClicked() {
        if (mClickListener != null) mClickListener.onAdClicked();
    }

    /**
     * Drops the listeners and the pending time-out. Adapters release their network objects first.
     */
    public void releaseMemory() {
        // After this, every callback finds no listener, and the null checks turn late answers into
        // no-ops.
        if (mHandler != null) mHandler.removeCallbacks(mTimeoutRunnable);
        mBannerListener = null;
        mInterstitialListener = null;
        mNativeListener = null;
        mInfeedListener = null;
        mRewardedVideoListener = null;
        mClickListener = null;
    }
}
