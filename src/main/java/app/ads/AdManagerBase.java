package app.ads;

import com.mngads.listener.MAdvertiseRewardedVideoListener;

/**
 * What every ad manager shares: the host's rewarded-video listener, which reward events reach.
 */
public class AdManagerBase {

    /**
     * Null when no host listens. Every caller checks before passing an event on.
     */
    public MAdvertiseRewardedVideoListener mRewardedVideoListener;
}
