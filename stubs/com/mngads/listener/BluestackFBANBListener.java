// Stand-in for the Bluestack (MNG) mediation SDK's Audience Network bid listener; not the vendor's code.
package com.mngads.listener;

import app.ads.AdapterStats;

public interface BluestackFBANBListener {
    void loadAudienceNetwork(String token, String logId, AdapterStats stats, String placementId, String propertyId);

    void failAudienceNetwork(String logId, AdapterStats stats);
}
