package lib.ads.sdk.nativead.listener;

/**
 * Receives what the user does with a full-screen native ad.
 */
public interface AdEventListener {
    /** The user accepted the ad: its action (the click-through) is to be performed. */
    void onAdClicked();

    /** The user declined the ad: it is to be closed. */
    void onAdDismissed();
}
