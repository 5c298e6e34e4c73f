/*
 * Binds a Facebook native banner ad. When an icon view is given, it registers the CTA and icon for
 * interaction. When a native container is given, it resets the container and adds an AdOptionsView
 * at the position stored at construction.
 */
package bidding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeBannerAd;
import com.mngads.MNGNativeObject;
import com.mngads.views.MAdvertiseNativeContainer;

public class FacebookNativeBannerBinder implements MNGNativeObject.c_2
{
    public final NativeBannerAd ad;
    public final FacebookBidder bidder;
    public final int position;

    public FacebookNativeBannerBinder(FacebookBidder bidder, NativeBannerAd ad, int position) { this.bidder=bidder; this.ad=ad; this.position=position; }

    @Override
    public void a(MAdvertiseNativeContainer nativeAdContainer, ViewGroup adChoiceContainer, ImageView iconView, View ctaButton)
    {
        // Without an icon view nothing is registered, even when a CTA button is supplied.
        if (iconView != null) ad.registerViewForInteraction(ctaButton, iconView);
        if(nativeAdContainer!=null)
        {
            nativeAdContainer.resetContainer();
            nativeAdContainer.addAdChoice(new AdOptionsView(bidder.context, ad, null), position);
        }
    }
}
