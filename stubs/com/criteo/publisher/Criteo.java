// Stand-in for the Criteo Publisher SDK's entry point: no network. A bid for a non-empty ad unit id
// is answered on the main looper with a price derived from the id; otherwise with null.
package com.criteo.publisher;

import android.os.Handler;
import android.os.Looper;

import com.criteo.publisher.model.AdUnit;

import java.util.Map;

public class Criteo {
    /** Every bid is answered with null; only a test's own call sets it. */
    public static boolean noBid;
    private static final Criteo INSTANCE = new Criteo();

    public static Criteo getInstance() {
        return INSTANCE;
    }

    public void loadBid(AdUnit adUnit, BidResponseListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean fill = !noBid && adUnit.adUnitId != null && !adUnit.adUnitId.isEmpty();
            listener.onResponse(fill ? new Bid(adUnit, 0.5 + Math.abs(adUnit.adUnitId.hashCode() % 300) / 100.0) : null);
        });
    }

    public void enrichAdObjectWithBid(Map<String, String> object, Bid bid) {
        object.put("crt_cpm", String.valueOf(bid.getPrice()));
        object.put("crt_displayUrl", "criteo://display/" + bid.adUnit.adUnitId);
    }
}
