/*
 * A mutable holder for a companion ad's size, click destination, non-video resource and trackers,
 * with value equality over all six fields. equals and hashCode read the same fields in the same
 * order, so two ads built with equal values match as HashSet members or HashMap keys.
 */
package ads.vast;

import android.net.Uri;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class VastCompanionAd {
    public int width;
    public int height;
    public Uri destinationUri;
    public NonVideoResource nonVideoResource;
    /**
     * Both tracker collections start empty but are public and mutable; changing one after the ad
     * is stored in a hash-based collection changes its hash, and lookups then miss the stored
     * entry.
     */
    public Set<Tracker> clickTrackers = new HashSet<>();
    public Map<String, Set<Tracker>> eventTrackers = new HashMap<>();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VastCompanionAd)) {
            return false;
        }

        VastCompanionAd ad = (VastCompanionAd) obj;

        if (width != ad.width) {
            return false;
        }
        if (height != ad.height) {
            return false;
        }
        // Null-safe comparison: two null fields count as equal, and a null against a non-null does
        // not.
        if (destinationUri != null ? !destinationUri.equals(ad.destinationUri) : ad.destinationUri != null) {
            return false;
        }
        if (nonVideoResource != null ? !nonVideoResource.equals(ad.nonVideoResource) : ad.nonVideoResource != null) {
            return false;
        }
        if (clickTrackers != null ? !clickTrackers.equals(ad.clickTrackers) : ad.clickTrackers != null) {
            return false;
        }
        return eventTrackers != null ? eventTrackers.equals(ad.eventTrackers) : ad.eventTrackers == null;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier fold over the fields equals compares, with 0 for null ones,
        // so equal ads give equal hashes; for example, width 300 and height 250 give 31*300+250 =
        // 9550 before the other fields are folded in.
        int hash = width;

        hash = 31 * hash + height;
        hash = 31 * hash + (destinationUri != null ? destinationUri.hashCode() : 0);
        hash = 31 * hash + (nonVideoResource != null ? nonVideoResource.hashCode() : 0);
        hash = 31 * hash + (clickTrackers != null ? clickTrackers.hashCode() : 0);
        hash = 31 * hash + (eventTrackers != null ? eventTrackers.hashCode() : 0);

        return hash;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("VastCompanionAd{")
                .append("width=")
                .append(width)
                .append(", height=")
                .append(height)
                .append(", destinationUri=")
                .append(destinationUri)
                .append(", nonVideoResource=")
                .append(nonVideoResource)
                .append(", clickTrackers=")
                .append(clickTrackers)
                .append(", eventTrackers=")
                .append(eventTrackers)
                .append('}')
                .toString();
    }
}
