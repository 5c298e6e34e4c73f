/*
 * Adapts MoPub rewarded video callbacks to an AdAdapter, forwarding each event to the matching
 * rewardedVideo method. Load failures and playback errors both arrive as rewardedVideoDidFail, so
 * the adapter cannot tell them apart except by the exception's message. Completion skips the
 * adapter's methods and hands the reward straight to the adapter's rewarded video listener.
 */
package app.ads.adapters;

import com.mngads.listener.MAdvertiseRewardedVideoListener;
import com.mngads.models.MAdvertiseVideoReward;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;

import java.util.Set;

import app.ads.AdAdapter;

public class MoPubRewardListener implements MoPubRewardedVideoListener {

    public final AdAdapter callback;

    public MoPubRewardListener(AdAdapter callback) {
        this.callback = callback;
    }

    @Override
    public void onRewardedVideoLoadSuccess(String adUnitId) {
        this.callback.rewardedVideoDidLoad();
    }

    @Override
    public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode moPubErrorCode) {
        // The exception carries only the error code's string form. The ad unit id is dropped here
        // and in every other callback.
        this.callback.rewardedVideoDidFail(new Exception(moPubErrorCode.toString()));
    }

    @Override
    public void onRewardedVideoStarted(String adUnitId) {
        this.callback.rewardedVideoDidAppear();
    }

    @Override
    public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode moPubErrorCode) {
        this.callback.rewardedVideoDidFail(new Exception(moPubErrorCode.toString()));
    }

    @Override
    public void onRewardedVideoClicked(String adUnitId) {
        this.callback.rewardedVideoDidClick();
    }

    @Override
    public void onRewardedVideoClosed(String adUnitId) {
        this.callback.rewardedVideoDidClose();
    }

    @Override
    public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward moPubReward) {
        // The reward is built from MoPub's label and amount before the listener is checked. The
        // set of ad unit ids is ignored.
        MAdvertiseVideoReward reward = new MAdvertiseVideoReward(moPubReward.getLabel(), moPubReward.getAmount());
        MAdvertiseRewardedVideoListener listener = callback.mRewardedVideoListener;
        // With no listener set, the reward is dropped and nothing is reported. There is no success
        // check here, so every completion with a listener is passed on.
        if (listener != null) {
            listener.onRewardedVideoCompleted(reward);
        }
    }
}
