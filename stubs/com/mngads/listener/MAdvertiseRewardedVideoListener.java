// Stand-in for the Bluestack (MNG) mediation SDK's rewarded-video listener; not the vendor's code.
package com.mngads.listener;

import com.mngads.models.MAdvertiseVideoReward;

public interface MAdvertiseRewardedVideoListener {
    void onRewardedVideoLoaded();

    void onRewardedVideoError(Exception e);

    void onRewardedVideoAppeared();

    void onRewardedVideoClicked();

    void onRewardedVideoClosed();

    void onRewardedVideoCompleted(MAdvertiseVideoReward reward);
}
