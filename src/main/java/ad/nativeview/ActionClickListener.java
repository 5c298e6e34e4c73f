package ad.nativeview;

import android.view.View;

/**
 * The positive button: hands the ad's action to the view's listener.
 */
public class ActionClickListener implements View.OnClickListener {
    public final NativeAdView adView;

    public ActionClickListener(NativeAdView adView) {
        // With no listener on the view, the click is ignored.
        this.adView = adView;
    }

    @Override
    public void onClick(View view) {
        // The view's listener is read on each click, so a listener set later still hears it.
        if (adView.adListener != null) {
            adView.adListener.onAdClicked();
        }
    }
}
