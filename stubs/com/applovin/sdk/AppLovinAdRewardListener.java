// Stand-in for the AppLovin SDK's reward listener; not the vendor's code.
package com.applovin.sdk;

import java.util.Map;

public interface AppLovinAdRewardListener {
    /** The reward of a watched ad, as "currency" and "amount". */
    void userRewardVerified(AppLovinAd ad, Map<String, String> response);
}
