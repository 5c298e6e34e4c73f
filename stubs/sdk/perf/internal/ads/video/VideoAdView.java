// Stand-in for the Bluestack (MNG) ad server engine's video creative: a view of one solid colour
// that reports loaded on the main looper (error when the response has no ad id) and clicked when
// tapped; not the vendor's code.
package sdk.perf.internal.ads.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.mngads.sdk.perf.request.MNGRequestAdResponse;

import sdk.perf.internal.ads.banner.BannerAdView;

public class VideoAdView extends View {
    public BannerAdView.Listener listener;

    public VideoAdView(Context context, MNGRequestAdResponse response, BannerAdView.Listener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(response.C);
        setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onAdClicked();
            }
        });
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.listener == null) {
                return;
            }
            if (TextUtils.isEmpty(response.E)) {
                this.listener.onAdError("No ad id");
            } else {
                this.listener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
