// Stand-in for the Smart Display SDK's bidding manager: no network. A placement with a page id is
// answered on the main looper with a bid; otherwise the failure is posted.
package com.smartadserver.android.library.headerbidding;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smartadserver.android.library.model.SASAdPlacement;

public class SASBiddingManager {
    /** Every bid fails; only a test's own call sets it. */
    public static boolean noFill;

    public final SASAdPlacement placement;
    public final SASBiddingFormatType format;
    public final String currency;
    public final SASBiddingManagerListener listener;

    public SASBiddingManager(Context context, SASAdPlacement placement, SASBiddingFormatType format, String currency, SASBiddingManagerListener listener) {
        this.placement = placement;
        this.format = format;
        this.currency = currency;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill || placement.pageId == null || placement.pageId.isEmpty()) {
                listener.onBiddingManagerAdFailedToLoad(new Exception("No bid for page '" + placement.pageId + "'"));
            } else {
                listener.onBiddingManagerAdLoaded(new SASBiddingAdResponse(placement, format, currency));
            }
        });
    }

    public interface SASBiddingManagerListener {
        void onBiddingManagerAdLoaded(SASBiddingAdResponse response);

        void onBiddingManagerAdFailedToLoad(Exception e);
    }
}
