/*
 * Holds the two JSON objects and the companion ad model of one ad response, stamped with the time
 * it was built, plus a tracker list that starts empty and can be filled or replaced later.
 */
package ads.vast;

import ads.sdk.AdContext;
import ads.sdk.common.TrackerItem;
import ads.sdk.model.CompanionAdModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class AdResponse {
    public final JSONObject primaryJson;
    public final JSONObject secondaryJson;
    public final CompanionAdModel companionAd;
    public final long createdAtMillis;
    public List<TrackerItem> trackers;

    /**
     * Arrays.asList gives a fixed-size list, so adding or removing entries throws
     * UnsupportedOperationException, while set can still overwrite one.
     */
    public static final List<String> supportedMimeTypes = Arrays.asList(new String[]{
            "video/mp4",
            "video/webm",
            "video/3gpp",
            "video/x-matroska"});

    public AdResponse(JSONObject primaryJson, JSONObject secondaryJson, CompanionAdModel companionAd, AdContext context) {
        this.primaryJson = primaryJson;
        this.secondaryJson = secondaryJson;
        this.companionAd = companionAd;

        this.trackers = new ArrayList<>();
        createdAtMillis = System.currentTimeMillis();
    }
}
