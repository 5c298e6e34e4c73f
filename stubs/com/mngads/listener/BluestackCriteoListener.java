// Stand-in for the Bluestack (MNG) mediation SDK's Criteo bid listener; not the vendor's code.
package com.mngads.listener;

import com.criteo.publisher.Bid;

import app.ads.AdapterStats;

public interface BluestackCriteoListener {
    void loadCriteo(Bid bid, String logId, String displayUrl, AdapterStats stats, String adUnitId);

    void failCriteo(String logId, String displayUrl, String price, AdapterStats stats);
}
