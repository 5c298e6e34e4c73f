/*
 * Only the end of playback is handled, and nothing from it reaches the host or the adapter's
 * callbacks.
 */
package app.ads.adapters;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import support.logging.Logger;

/**
 * Logs a rewarded video the user left before its end.
 */
public class AppLovinVideoPlaybackListener implements AppLovinAdVideoPlaybackListener {

    public final AppLovinAdapter adapter;

    public AppLovinVideoPlaybackListener(AppLovinAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
        if (!fullyWatched) {
            // The message comes from the adapter's errorMessage with code -600 and is logged at
            // level 2 under the adapter's id.
            Logger.log(2, adapter.mAdapterId, AppLovinAdapter.errorMessage(adapter, -600));
        }
    }
}
