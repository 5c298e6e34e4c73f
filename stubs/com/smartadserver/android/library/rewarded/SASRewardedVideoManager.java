// Stand-in for the Smart Ad Server SDK's rewarded-video manager; not the vendor's code.
package com.smartadserver.android.library.rewarded;

import android.view.ViewGroup;

import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASReward;

public class SASRewardedVideoManager {

    public interface RewardedVideoListener {
        void onRewardReceived(SASRewardedVideoManager manager, SASReward reward);

        void onRewardedVideoEndCardDisplayed(SASRewardedVideoManager manager, ViewGroup viewGroup);

        void onRewardedVideoAdShown(SASRewardedVideoManager manager);

        void onRewardedVideoAdLoaded(SASRewardedVideoManager manager, SASAdElement element);

        void onRewardedVideoAdFailedToLoad(SASRewardedVideoManager manager, Exception e);

        void onRewardedVideoAdFailedToShow(SASRewardedVideoManager manager, Exception e);

        void onRewardedVideoAdClicked(SASRewardedVideoManager manager);

        void onRewardedVideoAdClosed(SASRewardedVideoManager manager);

        void onRewardedVideoEvent(SASRewardedVideoManager manager, int event);
    }
}
