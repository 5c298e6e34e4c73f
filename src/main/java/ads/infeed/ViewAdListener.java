/*
 * Listener shared by the video and banner child views that routes load, click and error callbacks
 * to InfeedAdView's notify helpers; dismissed and shown are ignored.
 */
package ads.infeed;

import sdk.perf.internal.ads.banner.BannerAdView;

public class ViewAdListener implements BannerAdView.Listener {
    public final InfeedAdView owner;

    @Override
    public void onAdDismissed() {

    }

    @Override
    public void onAdError(String message) {
        InfeedAdView.notifyError(this.owner, message);
    }

    /**
     * Unlike the native path, these children report a load only through this callback, which also
     * notifies the OMID session manager.
     */
    @Override
    public void onAdLoaded() {
        InfeedAdView.notifyLoaded(this.owner);
    }

    @Override
    public void onAdClicked() {
        InfeedAdView.notifyClicked(this.owner);
    }

    @Override
    public void onAdShown() {

    }

    public ViewAdListener(InfeedAdView infeedAdView) {
        this.owner = infeedAdView;
    }
}
