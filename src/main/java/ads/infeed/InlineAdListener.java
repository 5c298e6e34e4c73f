/*
 * Maps inline child callbacks onto InfeedAdView's notify helpers. Clicked, expanded and redirected
 * each reach the infeed listener as a separate click, while closed is ignored.
 */
package ads.infeed;

import sdk.perf.internal.ads.inline.InlineAdView;

public class InlineAdListener implements InlineAdView.Listener {
    public final InfeedAdView owner;

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdError(String message) {
        InfeedAdView.notifyError(this.owner, message);
    }

    @Override
    public void onAdLoaded() {
        InfeedAdView.notifyLoaded(this.owner);
    }

    @Override
    public void onAdClicked() {
        InfeedAdView.notifyClicked(this.owner);
    }

    @Override
    public void onAdExpanded() {
        InfeedAdView.notifyClicked(this.owner);
    }

    @Override
    public void onAdRedirected() {
        InfeedAdView.notifyClicked(this.owner);
    }

    public InlineAdListener(InfeedAdView infeedAdView) {
        this.owner = infeedAdView;
    }
}
