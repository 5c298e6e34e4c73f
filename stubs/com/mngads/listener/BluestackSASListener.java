// Stand-in for the Bluestack (MNG) mediation SDK's Smart bid listener; not the vendor's code.
package com.mngads.listener;

import com.smartadserver.android.library.headerbidding.SASBiddingAdResponse;

import app.ads.AdapterStats;

public interface BluestackSASListener {
    void loadSmart(SASBiddingAdResponse response, String logId, AdapterStats stats);

    void failSmart(String logId, AdapterStats stats);
}
