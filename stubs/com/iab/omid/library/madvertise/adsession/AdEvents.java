// Stand-in for the IAB Open Measurement SDK (madvertise build): ad events, logged by their session; not the
// vendor's code.
package com.iab.omid.library.madvertise.adsession;

import com.iab.omid.library.madvertise.adsession.media.VastProperties;

public class AdEvents {
    public final AdSession session;

    private AdEvents(AdSession session) {
        this.session = session;
    }

    /**
     * The real SDK throws when a session already has its AdEvents.
     */
    public static AdEvents createAdEvents(AdSession session) {
        return new AdEvents(session);
    }

    public void loaded() {
        session.log("loaded");
    }

    public void loaded(VastProperties vastProperties) {
        session.log("loaded autoPlay=" + vastProperties.autoPlay);
    }

    public void impressionOccurred() {
        session.log("impressionOccurred");
    }
}
