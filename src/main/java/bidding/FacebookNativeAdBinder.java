/*
 * Binds a Facebook native ad into the views passed to method a. It replaces the media container's
 * children with a full-size, centred MediaView. When an icon view is given, it registers the CTA,
 * media and icon views for interaction. It then adds an AdOptionsView to the native container at
 * the position stored at construction.
 */
package bidding;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.mngads.MNGNativeObject;
import com.mngads.views.MAdvertiseNativeContainer;

public class FacebookNativeAdBinder implements MNGNativeObject.c_2
{
    public final NativeAd ad;
    public final FacebookBidder bidder;
    public final int position;

    public FacebookNativeAdBinder(FacebookBidder bidder, NativeAd ad, int position) { this.bidder=bidder; this.ad=ad; this.position=position; }

    @Override
    public void a(MAdvertiseNativeContainer nativeAdContainer, ViewGroup mediaViewContainer, ImageView iconView, View ctaButton)
    {
        // Clearing first keeps repeated binds from stacking several media views in the container.
        mediaViewContainer.removeAllViews();
        MediaView mediaView = new MediaView(bidder.context);
        mediaView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mediaView.setGravity(Gravity.CENTER);
        mediaViewContainer.addView(mediaView);
        mediaViewContainer.requestLayout();

        if (iconView != null) ad.registerViewForInteraction(ctaButton, mediaView, iconView);
        if(nativeAdContainer!=null)
        {
            // The container is reset before the options view is added at the stored position.
            nativeAdContainer.resetContainer();
            nativeAdContainer.addAdChoice(new AdOptionsView(bidder.context, ad, null), position);
        }
    }
}
