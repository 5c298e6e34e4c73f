package app.ads.adapters;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.mngads.models.MAdvertiseVideoReward;

import java.util.Map;

/**
 * Turns an AppLovin reward into the mediation reward model.
 */
public class AppLovinRewardListener implements AppLovinAdRewardListener {

    public final AppLovinAdapter adapter;

    public AppLovinRewardListener(AppLovinAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Hands the verified reward to the host; an amount that is no number counts as 0.
     */
    @Override
    public void userRewardVerified(AppLovinAd ad, Map<String, String> response) {
        double amount;
        try {
            // A missing amount makes parseDouble throw NullPointerException. That and bad text
            // both give 0: "abc" gives 0, "2.5" gives 2.5.
            amount = Double.parseDouble(response.get("amount"));
        } catch (NullPointerException | NumberFormatException e) {
            amount = 0;
        }
        // The reward goes straight to the host listener. Currency passes through as is, and is
        // null when the response has none.
        if (adapter.mRewardedVideoListener != null) {
            adapter.mRewardedVideoListener.onRewardedVideoCompleted(new MAdvertiseVideoReward(response.get("currency"), amount));
        }
    }
}
