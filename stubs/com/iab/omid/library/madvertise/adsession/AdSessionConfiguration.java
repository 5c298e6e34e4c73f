// Stand-in for the IAB Open Measurement SDK (madvertise build): a session's configuration; a missing type or
// owner is an argument error; not the vendor's code.
package com.iab.omid.library.madvertise.adsession;

public class AdSessionConfiguration {
    public final CreativeType creativeType;
    public final ImpressionType impressionType;
    public final Owner impressionOwner;
    public final Owner mediaEventsOwner;

    private AdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType, Owner impressionOwner, Owner mediaEventsOwner) {
        if (creativeType == null || impressionType == null || impressionOwner == null || mediaEventsOwner == null) {
            throw new IllegalArgumentException("Missing configuration value");
        }
        this.creativeType = creativeType;
        this.impressionType = impressionType;
        this.impressionOwner = impressionOwner;
        this.mediaEventsOwner = mediaEventsOwner;
    }

    /**
     * isolateVerificationScripts is dropped here; the real configuration keeps it.
     */
    public static AdSessionConfiguration createAdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType, Owner impressionOwner, Owner mediaEventsOwner, boolean isolateVerificationScripts) {
        return new AdSessionConfiguration(creativeType, impressionType, impressionOwner, mediaEventsOwner);
    }
}
