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

/**
 * Replaces the media container's contents with a full-size centred media view, then registers
 * interaction.
 */
public class FacebookNativeAdBinder implements MNGNativeObject.c_2
{
    public final NativeAd ad;
    public final FacebookBidder bidder;
    public final int position;

    public FacebookNativeAdBinder(FacebookBidder b, NativeAd a, int pos) { bidder=b; ad=a; position=pos; }

    @Override
    public void a(MAdvertiseNativeContainer native_ad_container, ViewGroup media_view_container, ImageView icon_uri, View root_view)
    {
        // Assumes a non-null media container; a null container throws here.
        media_view_container.removeAllViews();
        MediaView mediaView = new MediaView(bidder.context);
        mediaView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mediaView.setGravity(Gravity.CENTER);
        media_view_container.addView(mediaView);
        media_view_container.requestLayout();

        // Without an icon view no clicks are registered, even though the media view has been
        // added.
        if (icon_uri != null) ad.registerViewForInteraction(root_view, mediaView, icon_uri);
        if(native_ad_container!=null)
        {
            native_ad_container.resetContainer();
            native_ad_container.addAdChoice(new AdOptionsView(bidder.context, ad, null), position);
        }
    }
}
