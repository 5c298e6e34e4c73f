// Stand-in for the IAB Open Measurement SDK (madvertise build): an ad session that logs what it is told under
// the tag "OMID" and sends nothing anywhere; not the vendor's code.
package com.iab.omid.library.madvertise.adsession;

import android.util.Log;
import android.view.View;

public class AdSession {
    public final AdSessionConfiguration configuration;
    public final AdSessionContext context;
    public View adView;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
    }

    /**
     * The real SDK throws here unless Omid has been activated first.
     */
    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        return new AdSession(configuration, context);
    }

    public void registerAdView(View adView) {
        this.adView = adView;
    }

    public void start() {
        log("start");
    }

    public void finish() {
        log("finish");
    }

    /** Logs an event of this session: "<creative type> <event>". */
    public void log(String event) {
        Log.i("OMID", configuration.creativeType + " " + event);
    }
}
