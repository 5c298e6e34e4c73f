// Stand-in for the Bluestack (MNG) ad server engine's ad view base: initialize() hands the view to
// the project's ViewabilityTracker and reports its impression on the main looper; not the vendor's
// code.
package sdk.perf.internal.ads.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import app.viewability.impression.ViewabilityTracker;

import com.mngads.sdk.perf.request.MNGRequestAdResponse;

public class BaseAdView extends RelativeLayout {
    public final MNGRequestAdResponse response;
    public Listener adListener;
    public ViewabilityTracker tracker;

    public BaseAdView(Context context, MNGRequestAdResponse response, Listener adListener) {
        super(context);
        this.response = response;
        this.adListener = adListener;
    }

    public void initialize() {
        Handler main = new Handler(Looper.getMainLooper());
        tracker = new ViewabilityTracker(this, response, v -> main.post(() -> {
            if (adListener != null) {
                adListener.onImpression();
            }
        }));
        tracker.startTracking();
    }

    public void destroy() {
        adListener = null;
        if (tracker != null) {
            tracker.stop();
        }
    }

    public interface Listener {
        void onImpression();
    }
}
