// Stand-in for the Facebook Audience Network SDK's rewarded video listener; not the vendor's code.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
