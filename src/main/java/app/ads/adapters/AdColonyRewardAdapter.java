package app.ads.adapters;

import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.mngads.listener.MAdvertiseRewardedVideoListener;
import com.mngads.models.MAdvertiseVideoReward;

import app.ads.AdAdapter;

/**
 * Turns AdColony reward events into the mediation reward model.
 */
public class AdColonyRewardAdapter implements AdColonyRewardListener {

    public final AdAdapter adapter;

    public AdColonyRewardAdapter(AdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onReward(AdColonyReward adColonyReward) {
        MAdvertiseVideoReward reward = new MAdvertiseVideoReward(adColonyReward.getRewardName(), adColonyReward.getRewardAmount());
        MAdvertiseRewardedVideoListener listener = adapter.mRewardedVideoListener;
        // The listener may be unset, in which case the reward is dropped and nothing else is
        // notified. A video not watched to its end earns no reward.
        if (listener != null && adColonyReward.success()) {
            listener.onRewardedVideoCompleted(reward);
        }
    }
}
