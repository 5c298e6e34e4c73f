// Stand-in for the Smart Display SDK's placement; not the vendor's code.
package com.smartadserver.android.library.model;

public class SASAdPlacement {
    public final long siteId;
    public final String pageId;
    public final long formatId;
    public final String keywordTargeting;

    public SASAdPlacement(long siteId, String pageId, long formatId, String keywordTargeting) {
        this.siteId = siteId;
        this.pageId = pageId;
        this.formatId = formatId;
        this.keywordTargeting = keywordTargeting;
    }
}
