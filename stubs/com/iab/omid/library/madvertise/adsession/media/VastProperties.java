// Stand-in for the IAB Open Measurement SDK (madvertise build); not the vendor's code.
package com.iab.omid.library.madvertise.adsession.media;

public class VastProperties {
    public final boolean autoPlay;
    public final Position position;

    private VastProperties(boolean autoPlay, Position position) {
        this.autoPlay = autoPlay;
        this.position = position;
    }

    public static VastProperties createVastPropertiesForNonSkippableMedia(boolean autoPlay, Position position) {
        return new VastProperties(autoPlay, position);
    }
}
