/*
 * Maps the fallback rewarded video's callbacks onto the bidding adapter's rewarded-video methods.
 * Load and error first go to the adapter's timing and failure reports, and appearance, click and
 * close are forwarded unchanged.
 */
package app.ads.adapters;

import com.mngads.listener.MAdvertiseRewardedVideoListener;
import com.mngads.models.MAdvertiseVideoReward;

/**
 * Relays the fallback's own rewarded video to the bidding adapter, with its stats in debug mode.
 */
public class FallbackRewardedVideoListener implements MAdvertiseRewardedVideoListener {
    public final BluestackBiddingAdapter adapter;

    public FallbackRewardedVideoListener(BluestackBiddingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRewardedVideoLoaded() {
        adapter.reportResponseTiming();
        adapter.rewardedVideoDidLoad();
    }

    @Override
    public void onRewardedVideoError(Exception e) {
        BluestackBiddingAdapter.reportFailure(adapter);
        adapter.rewardedVideoDidFail(e);
    }

    @Override
    public void onRewardedVideoAppeared() {
        adapter.rewardedVideoDidAppear();
    }

    @Override
    public void onRewardedVideoClicked() {
        adapter.rewardedVideoDidClick();
    }

    @Override
    public void onRewardedVideoClosed() {
        adapter.rewardedVideoDidClose();
    }

    @Override
    public void onRewardedVideoCompleted(MAdvertiseVideoReward reward) {
        // Completion bypasses the adapter's methods and goes straight to the listener held in the
        // adapter's mRewardedVideoListener field, carrying the reward object; when that field is
        // null the event is dropped.
        if (adapter.mRewardedVideoListener != null) adapter.mRewardedVideoListener.onRewardedVideoCompleted(reward);
    }
}
