/*
 * Adapter for the media child view that maps its load, click and error callbacks onto
 * InfeedAdView's notify helpers; the completion and shown callbacks are ignored.
 */
package ads.infeed;

import com.mngads.sdk.perf.listener.MNGAd;
import com.mngads.sdk.perf.listener.MNGAdListener;

public class InfeedListenerAdapter implements MNGAdListener {

    public final InfeedAdView owner;

    @Override
    public void notfiyAdCompleted(MNGAd ad) {
    }

    @Override
    public void onAdClicked(MNGAd ad) {
        InfeedAdView.notifyClicked(owner);
    }

    @Override
    public void onAdLoaded(MNGAd ad) {
        InfeedAdView.notifyLoaded(owner);
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdShownVpaid() {
    }

    @Override
    public void onError(MNGAd ad, Exception exc) {
        // The infeed listener receives a new Exception whose message is this exception's toString,
        // so the original type and stack trace are not passed on.
        InfeedAdView.notifyError(owner, exc.toString());
    }

    public InfeedListenerAdapter(InfeedAdView infeedAdView) {
        this.owner = infeedAdView;
    }
}
