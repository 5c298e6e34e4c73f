// Stand-in for the Bluestack ad server's request builder; not the vendor's code.
package com.mngads.sdk.perf.request;

import android.content.Context;

public class MNGRequestBuilder {
    public final Context context;
    public final String adUnitId;
    public final String savedId;
    /** Targeting keywords, "key=value" pairs joined by ";". */
    public String keyword;

    public MNGRequestBuilder(Context context, String adUnitId, String savedId) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.savedId = savedId;
    }
}
