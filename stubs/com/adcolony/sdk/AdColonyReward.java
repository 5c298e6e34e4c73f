// Stand-in for the AdColony SDK's reward; not the vendor's code.
package com.adcolony.sdk;

public class AdColonyReward {
    public final String rewardName;
    public final int rewardAmount;
    // False when the video was not watched to its end.
    public final boolean success;

    public AdColonyReward(String rewardName, int rewardAmount, boolean success) {
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
        this.success = success;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public boolean success() {
        return success;
    }
}
