// Stand-in for the Bluestack (MNG) ad server engine's request task: never on a network. A request
// with an ad unit id gets a banner response (a video one for a large slot) on the main looper,
// without one it fails; not the vendor's code.
package sdk.perf.internal.ads.request;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mngads.sdk.perf.request.MNGRequestAdResponse;
import com.mngads.sdk.perf.request.MNGRequestBuilder;

import sdk.perf.internal.ads.util.CreativeType;

public class RequestTask {
    public final MNGRequestBuilder builder;
    public Listener listener;

    public RequestTask(MNGRequestBuilder builder, Listener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    public void start() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(builder.adUnitId)) {
                listener.onTaskFailed(new Exception("No ad unit id"));
                return;
            }
            MNGRequestAdResponse response = new MNGRequestAdResponse();
            int hash = (builder.adUnitId + builder.lastAdId).hashCode();
            response.E = Integer.toHexString(hash);
            response.C = Color.rgb(hash & 0xff, (hash >> 8) & 0xff, (hash >> 16) & 0xff);
            response.Q = Boolean.TRUE.equals(builder.s) ? CreativeType.VIDEO : null;
            response.b_4 = builder.b_4 != null ? builder.b_4 : "";
            response.Y = MNGRequestAdResponse.BidWinner.of(builder.f != null ? builder.f.keyword : null);
            listener.onTaskSucceed(response);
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
