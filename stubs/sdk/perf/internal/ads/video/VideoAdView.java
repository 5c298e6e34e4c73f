// Stand-in for the Bluestack (MNG) ad server engine's video creative: the banner stand-in's solid
// view, reporting loaded on the main looper (error when the response has no ad id) and clicked when
// tapped; not the vendor's code.
package sdk.perf.internal.ads.video;

import android.content.Context;

import com.mngads.sdk.perf.request.MNGRequestAdResponse;

import sdk.perf.internal.ads.banner.BannerAdView;

public class VideoAdView extends BannerAdView {
    public VideoAdView(Context context, MNGRequestAdResponse response, BannerAdView.Listener listener) {
        super(context, response, listener, null);
    }
}
