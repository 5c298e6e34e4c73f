// Stand-in for the AdColony SDK's reward; not the vendor's code.
package com.adcolony.sdk;

public class AdColonyReward {
    public final String rewardName;
    public final int rewardAmount;

    public AdColonyReward(String rewardName, int rewardAmount) {
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }
}
