// Stand-in for the Bluestack (MNG) mediation SDK's native ad object; not the vendor's code. It
// never goes on a network: icon and cover are drawn as plain colours.
package com.mngads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mngads.util.MNGDisplayType;
import com.mngads.util.MNGPriceType;
import com.mngads.views.MAdvertiseNativeContainer;

public class MNGNativeObject {

    /** Binds the native assets into the host's views; the adapter that built the object. */
    public interface c_2 {
        void a(MAdvertiseNativeContainer container, ViewGroup mediaView, ImageView adIcon, View ctaButton);
    }

    public final Context context;
    public c_2 binder;
    public String title, socialContext, body, callToAction, adCoverImageUrl, adIconUrl;
    public Bitmap badge;
    public MNGPriceType priceType;
    public MNGDisplayType displayType;

    public MNGNativeObject(Context context, c_2 binder) {
        this.context = context;
        this.binder = binder;
    }

    /** The library's own "Ad" badge. */
    public static Bitmap getBadge(Context context) {
        Bitmap badge = Bitmap.createBitmap(30, 15, Bitmap.Config.ARGB_8888);
        badge.eraseColor(Color.YELLOW);
        return badge;
    }

    /** The host hands its views over; the adapter binds the ad into them. */
    public void registerViewForInteraction(MAdvertiseNativeContainer container, ViewGroup mediaView, ImageView adIcon, View ctaButton) {
        binder.a(container, mediaView, adIcon, ctaButton);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSocialContext(String socialContext) {
        this.socialContext = socialContext;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public void setBadge(Bitmap badge) {
        this.badge = badge;
    }

    public void setPriceType(MNGPriceType priceType) {
        this.priceType = priceType;
    }

    public void setDisplayType(MNGDisplayType displayType) {
        this.displayType = displayType;
    }

    public void setAdCoverImageUrl(String url) {
        this.adCoverImageUrl = url;
    }

    public void setAdIconUrl(String url) {
        this.adIconUrl = url;
    }

    public void displayIcon(ImageView icon, String url) {
        icon.setImageDrawable(new android.graphics.drawable.ColorDrawable(Color.BLUE));
        icon.setTag(url);
    }

    public void displayCover(ViewGroup mediaView) {
        ImageView cover = new ImageView(context);
        cover.setImageDrawable(new android.graphics.drawable.ColorDrawable(Color.GRAY));
        cover.setTag(adCoverImageUrl);
        mediaView.addView(cover);
    }

    public void destroy() {
        binder = null;
    }
}
