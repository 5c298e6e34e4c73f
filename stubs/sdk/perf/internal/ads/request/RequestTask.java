// Stand-in for the Bluestack ad server's request engine: no network. A request with a non-empty ad
// unit id answers on the main looper with a response derived from it; otherwise it fails.
package sdk.perf.internal.ads.request;

import android.os.Handler;
import android.os.Looper;

import com.mngads.sdk.perf.request.MNGRequestAdResponse;
import com.mngads.sdk.perf.request.MNGRequestBuilder;

public class RequestTask {
    public final MNGRequestBuilder builder;
    public Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RequestTask(MNGRequestBuilder builder, Listener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    public void start() {
        handler.post(() -> {
            if (listener == null) return;
            if (builder.adUnitId == null || builder.adUnitId.isEmpty()) {
                listener.onTaskFailed(new Exception("No ad unit id"));
            } else {
                listener.onTaskSucceed(new MNGRequestAdResponse(builder));
            }
        });
    }

    public void cancel() {
        listener = null;
    }

    public interface Listener {
        void onTaskFailed(Exception exc);

        void onTaskSucceed(MNGRequestAdResponse response);
    }
}
