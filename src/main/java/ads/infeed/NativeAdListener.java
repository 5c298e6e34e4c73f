/*
 * Maps native child callbacks onto InfeedAdView's notify helpers: opened and clicked both report a
 * click, and errors pass through toString. Dismissed and shown are ignored, and load is not among
 * these callbacks, because InfeedAdView reports the native load in its constructor.
 */
package ads.infeed;

import sdk.perf.internal.ads.nativead.NativeAdView;

public class NativeAdListener implements NativeAdView.Listener {
    public final InfeedAdView owner;

    @Override
    public void onAdDismissed() {

    }

    @Override
    public void onAdError(Exception exc) {
        InfeedAdView.notifyError(this.owner, exc.toString());
    }

    @Override
    public void onAdOpened() {
        InfeedAdView.notifyClicked(this.owner);
    }

    @Override
    public void onAdClicked() {
        InfeedAdView.notifyClicked(this.owner);
    }

    @Override
    public void onAdShown() {

    }

    public NativeAdListener(InfeedAdView infeedAdView) {
        this.owner = infeedAdView;
    }
}
