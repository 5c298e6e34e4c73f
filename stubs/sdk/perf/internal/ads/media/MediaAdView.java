// Stand-in for the Bluestack (MNG) ad server engine's media creative: a view of one solid colour
// that reports an error on the main looper when the response has no ad id, and clicked when
// tapped (its loading is reported by its owner); not the vendor's code.
package sdk.perf.internal.ads.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.mngads.sdk.perf.listener.MNGAd;
import com.mngads.sdk.perf.listener.MNGAdListener;
import com.mngads.sdk.perf.request.MNGRequestAdResponse;

public class MediaAdView extends View {
    public final MNGAd ad;
    public MNGAdListener listener;

    public MediaAdView(Context context, MNGRequestAdResponse response, MNGAd ad, MNGAdListener listener) {
        super(context);
        this.ad = ad;
        this.listener = listener;
        setBackgroundColor(response.C);
        setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onAdClicked(ad);
            }
        });
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.listener != null && TextUtils.isEmpty(response.E)) {
                this.listener.onError(ad, new Exception("No ad id"));
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
