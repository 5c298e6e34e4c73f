// Stand-in for the Bluestack (MNG) ad server engine's banner creative: a view of one solid colour
// that reports loaded on the main looper (error when the response has no ad id) and clicked when
// tapped; not the vendor's code.
package sdk.perf.internal.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.mngads.sdk.perf.request.MNGRequestAdResponse;

public class BannerAdView extends View {
    public Listener listener;

    public BannerAdView(Context context, MNGRequestAdResponse response, Listener listener, Boolean expanded) {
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

    public interface Listener {
        void onAdDismissed();

        void onAdError(String error);

        void onAdLoaded();

        void onAdClicked();

        void onAdShown();
    }
}
