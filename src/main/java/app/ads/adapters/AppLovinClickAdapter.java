/*
 * Forwards each AppLovin ad click to the wrapping AppLovinAdapter's onAdClicked, with no other
 * handling of the clicked ad.
 */
package app.ads.adapters;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

public class AppLovinClickAdapter implements AppLovinAdClickListener {

    public final AppLovinAdapter callback;

    public AppLovinClickAdapter(AppLovinAdapter callback) {
        this.callback = callback;
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        this.callback.onAdClicked();
    }
}
