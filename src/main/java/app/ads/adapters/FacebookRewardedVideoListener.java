package app.ads.adapters;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;
import com.mngads.models.MAdvertiseVideoReward;
import com.mngads.sdk.perf.request.MNGRequestAdResponse;

/**
 * Relays the winning Facebook rewarded video's load, failure, click, display and reward to the
 * bidding adapter; a load marks the ad server's response first. Facebook names no reward, so an
 * empty one is passed on completion.
 */
public class FacebookRewardedVideoListener implements RewardedVideoAdListener {
    public final BluestackBiddingAdapter adapter;
    public final MNGRequestAdResponse response;

    public FacebookRewardedVideoListener(BluestackBiddingAdapter adapter, MNGRequestAdResponse response) {
        this.adapter = adapter;
        this.response = response;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // This runs before the adapter's time-out check, so it happens even when a late load is
        // then dropped.
        response.c();
        adapter.rewardedVideoDidLoad();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Only Facebook's message text is kept; the error code is not passed on.
        adapter.rewardedVideoDidFail(new Exception(adError.getErrorMessage()));
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Reported as a rewarded click, so the adapter's general click listener does not hear it.
        adapter.rewardedVideoDidClick();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // The impression is what marks the video as appeared.
        adapter.rewardedVideoDidAppear();
    }

    @Override
    public void onRewardedVideoCompleted() {
        // This goes straight to the host listener, not through an adapter method; nothing happens
        // without one.
        if (adapter.mRewardedVideoListener != null) adapter.mRewardedVideoListener.onRewardedVideoCompleted(new MAdvertiseVideoReward("", 0));
    }

    @Override
    public void onRewardedVideoClosed() {
        adapter.rewardedVideoDidClose();
    }
}
