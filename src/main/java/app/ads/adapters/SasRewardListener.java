/*
 * Relays Smart rewarded-video callbacks to the AdAdapter it was built with, mapping each handled
 * manager callback to one base-class hook.
 */
package app.ads.adapters;

import android.view.ViewGroup;

import com.mngads.models.MAdvertiseVideoReward;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASReward;
import com.smartadserver.android.library.rewarded.SASRewardedVideoManager;

import app.ads.AdAdapter;

/**
 * Forwards Smart rewarded-video events to an AdAdapter. End-card and generic video events are
 * ignored.
 */
public class SasRewardListener implements SASRewardedVideoManager.RewardedVideoListener {

    /**
     * Receives every relayed event; it is set once in the constructor.
     */
    public final AdAdapter adapter;

    public SasRewardListener(AdAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onRewardReceived(SASRewardedVideoManager sasRewardedVideoManager, SASReward sasReward) {
        // The Smart currency and amount become an MAdvertiseVideoReward. Without a registered
        // rewarded listener, the reward is dropped.
        MAdvertiseVideoReward reward = new MAdvertiseVideoReward(sasReward.getCurrency(), sasReward.getAmount());
        if(adapter.mRewardedVideoListener != null){
            adapter.mRewardedVideoListener.onRewardedVideoCompleted(reward);
        }
    }

    @Override
    public void onRewardedVideoEndCardDisplayed(SASRewardedVideoManager sasRewardedVideoManager, ViewGroup viewGroup) {
    }

    @Override
    public void onRewardedVideoAdShown(SASRewardedVideoManager sasRewardedVideoManager) {
        adapter.rewardedVideoDidAppear();
    }

    @Override
    public void onRewardedVideoAdLoaded(SASRewardedVideoManager sasRewardedVideoManager, SASAdElement sasAdElement) {
        adapter.rewardedVideoDidLoad();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(SASRewardedVideoManager sasRewardedVideoManager, Exception e) {
        // Load and show failures both go to rewardedVideoDidFail, so the call alone does not tell
        // the adapter which stage failed.
        adapter.rewardedVideoDidFail(e);
    }

    @Override
    public void onRewardedVideoAdFailedToShow(SASRewardedVideoManager sasRewardedVideoManager, Exception e) {
        adapter.rewardedVideoDidFail(e);
    }

    @Override
    public void onRewardedVideoAdClicked(SASRewardedVideoManager sasRewardedVideoManager) {
        adapter.rewardedVideoDidClick();
    }

    @Override
    public void onRewardedVideoAdClosed(SASRewardedVideoManager sasRewardedVideoManager) {
        // Closing is reported separately from reward receipt, so a close without an earlier
        // onRewardReceived delivers no reward.
        adapter.rewardedVideoDidClose();
    }

    @Override
    public void onRewardedVideoEvent(SASRewardedVideoManager sasRewardedVideoManager, int i) {
    }
}
