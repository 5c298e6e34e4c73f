// Stand-in for the Amazon Publisher Services SDK's bid request: no network. A registered app key
// and a non-empty slot id answer with a bid on the main looper; otherwise the failure is posted.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

public class DTBAdRequest {
    /** The bid is never answered; only a test's own call sets it. */
    public static boolean noAnswer;

    public DTBAdSize size;

    public void setSizes(DTBAdSize size) {
        this.size = size;
    }

    public void loadAd(DTBAdCallback callback) {
        if (noAnswer) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (size != null && size.slotUuid != null && !size.slotUuid.isEmpty()
                    && AdRegistration.appKey != null && !AdRegistration.appKey.isEmpty()) {
                callback.onSuccess(new DTBAdResponse(size));
            } else {
                callback.onFailure(new AdError("No bid for slot '" + (size == null ? null : size.slotUuid) + "'"));
            }
        });
    }
}
