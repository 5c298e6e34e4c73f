// Stand-in for the Bluestack (MNG) mediation SDK's Amazon bid listener; not the vendor's code.
package com.mngads.listener;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdResponse;

import app.ads.AdapterStats;

public interface BluestackAmazonListener {
    void loadAmazon(DTBAdResponse response, String logId, AdapterStats stats);

    void failAmazon(AdError error, String logId, AdapterStats stats);
}
