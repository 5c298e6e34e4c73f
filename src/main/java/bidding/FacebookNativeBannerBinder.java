package bidding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeBannerAd;
import com.mngads.MNGNativeObject;
import com.mngads.views.MAdvertiseNativeContainer;

/**
 * Binds a native banner ad to the supplied views and its ad choice badge.
 */
public class FacebookNativeBannerBinder implements MNGNativeObject.c_2
{
    public final NativeBannerAd ad;
    public final FacebookBidder bidder;
    public final int position;

    public FacebookNativeBannerBinder(FacebookBidder b, NativeBannerAd a, int pos) { bidder=b; ad=a; position=pos; }

    @Override
    public void a(MAdvertiseNativeContainer native_ad_container, ViewGroup ad_choice_container, ImageView icon_uri, View root_view)
    {
        // Interaction is registered only when an icon view is provided.
        if (icon_uri != null) ad.registerViewForInteraction(root_view, icon_uri);
        if(native_ad_container!=null)
        {
            // Cleared first so repeated binds do not stack ad choice views.
            native_ad_container.resetContainer();
            native_ad_container.addAdChoice(new AdOptionsView(bidder.context, ad, null), position);
        }
    }
}
