// Stand-in for the Bluestack (MNG) ad server engine's native creative: a view of one solid colour
// that reports an error on the main looper when the response has no ad id, and clicked when
// tapped (its loading is reported by its owner); not the vendor's code.
package sdk.perf.internal.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.mngads.sdk.perf.request.MNGRequestAdResponse;

public class NativeAdView extends View {
    public Listener listener;

    public NativeAdView(Context context, MNGRequestAdResponse response, Listener listener, boolean interstitial) {
        super(context);
        this.listener = listener;
        setBackgroundColor(response.C);
        setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onAdClicked();
            }
        });
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.listener != null && TextUtils.isEmpty(response.E)) {
                this.listener.onAdError(new Exception("No ad id"));
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    public interface Listener {
        void onAdDismissed();

        void onAdError(Exception exc);

        void onAdOpened();

        void onAdClicked();

        void onAdShown();
    }
}
