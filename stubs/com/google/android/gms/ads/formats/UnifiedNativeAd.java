// Stand-in for the Google Mobile Ads SDK's native ad; not the vendor's code. A placeholder built from the request: the
// headline is the unit id, the body the request's content URL, the icon one solid colour.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import java.util.Collections;
import java.util.List;

public class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public static class Image {
        public final Uri uri;
        public final Drawable drawable;

        public Image(Uri uri, Drawable drawable) {
            this.uri = uri;
            this.drawable = drawable;
        }

        public Uri getUri() {
            return uri;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public final String headline;
    public final String body;
    public final Image icon;
    public final List<Image> images;
    public final MediaContent mediaContent = new MediaContent();
    public final AdListener adListener;

    public UnifiedNativeAd(Context context, String unitId, PublisherAdRequest request, AdListener adListener) {
        this.headline = unitId;
        this.body = request.contentUrl;
        this.icon = new Image(Uri.parse("placeholder://icon/" + unitId), new ColorDrawable(Color.RED));
        // The cover image never has a drawable, whatever the options say; the SDK loads one unless
        // returnUrlsForImageAssets was set.
        this.images = Collections.singletonList(new Image(Uri.parse("placeholder://cover/" + unitId), null));
        this.adListener = adListener;
    }

    public String getHeadline() {
        return headline;
    }

    public String getAdvertiser() {
        return null;
    }

    public String getBody() {
        return body;
    }

    /**
     * Always "Open"; the SDK returns the ad's own call-to-action text.
     */
    public String getCallToAction() {
        return "Open";
    }

    public List<Image> getImages() {
        return images;
    }

    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }
}
