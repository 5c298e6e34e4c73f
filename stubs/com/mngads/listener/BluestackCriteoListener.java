// Stand-in for the Bluestack (MNG) mediation SDK's Criteo bid listener; not the vendor's code.
package com.mngads.listener;

import com.criteo.publisher.Bid;

import app.ads.AdapterStats;

public interface BluestackCriteoListener {
    void loadCriteo(Bid bid, String logId, String slot, AdapterStats stats, String bidId);

    void failCriteo(String logId, String slot, String price, AdapterStats stats);
}
