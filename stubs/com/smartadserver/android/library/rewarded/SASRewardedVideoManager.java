// Stand-in for the Smart Ad Server SDK's rewarded-video manager; not the vendor's code.
package com.smartadserver.android.library.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.smartadserver.android.library.headerbidding.SASBiddingAdResponse;

import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASReward;

/**
 * One manager serves one bid response; the loaded flag set by loadRewardedVideo allows a single
 * show, and showRewardedVideo and onDestroy clear it.
 */
public class SASRewardedVideoManager {
    // No screen: loading a bid response reports loaded on the main looper, a null one fails;
    // showing a loaded video reports shown, the reward (derived from the bid price) and closed.
    public final SASBiddingAdResponse response;
    public RewardedVideoListener listener;
    public boolean loaded;

    public SASRewardedVideoManager(Context context, SASBiddingAdResponse response) {
        this.response = response;
    }

    public void setRewardedVideoListener(RewardedVideoListener listener) {
        this.listener = listener;
    }

    public void loadRewardedVideo() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = response != null;
            if (listener == null) return;
            if (loaded) listener.onRewardedVideoAdLoaded(this, new SASAdElement());
            else listener.onRewardedVideoAdFailedToLoad(this, new Exception("No ad"));
        });
    }

    public boolean hasRewardedVideo() {
        return loaded;
    }

    public void showRewardedVideo() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) {
            listener.onRewardedVideoAdShown(this);
            // The amount is the bid's CPM rounded up, so a cpm of 1.2 gives 2.0; the SDK takes the
            // reward from the ad instead.
            listener.onRewardReceived(this, new SASReward(response.price.currency, Math.ceil(response.price.cpm)));
            listener.onRewardedVideoAdClosed(this);
        }
    }

    public void onDestroy() {
        listener = null;
        loaded = false;
    }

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
