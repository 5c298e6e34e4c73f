package ads.vast;

import ads.sdk.common.TrackerItem;

/**
 * A VAST tracking URL, such as a companion ad's click or event tracker.
 */
public class Tracker extends TrackerItem {
    /**
     * Equality comes from TrackerItem: trackers with the same URL are equal.
     */
    public Tracker(String url) {
        super(url);
    }
}
