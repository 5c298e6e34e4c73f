package ads.sdk.common;

/**
 * A tracking URL to be called when its event happens. Two items with the same URL are equal.
 */
public class TrackerItem {
    public final String url;

    public TrackerItem(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object obj) {
        // url must be non-null, since equals and hashCode both dereference it. The two agree on
        // the URL alone.
        return obj instanceof TrackerItem && url.equals(((TrackerItem) obj).url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return url;
    }
}
