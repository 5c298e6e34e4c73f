package ad.nativeview;

import android.view.View;

/**
 * The negative button: tells the view's listener the ad is dismissed.
 */
public class DismissClickListener implements View.OnClickListener {
    public final NativeAdView adView;

    /**
     * Dismissal reaches the view's listener only; without one nothing happens.
     */
    public DismissClickListener(NativeAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View view) {
        if (adView.adListener != null) {
            adView.adListener.onAdDismissed();
        }
    }
}
