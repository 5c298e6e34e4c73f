// Stand-in for the AppLovin SDK's video playback listener; not the vendor's code.
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
    void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched);
}
