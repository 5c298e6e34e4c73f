// Stand-in for the Bluestack (MNG) ad server SDK's request builder: it only holds what the caller
// sets; not the vendor's code.
package com.mngads.sdk.perf.request;

import android.content.Context;

import sdk.perf.internal.ads.util.RequestPreference;

public class MNGRequestBuilder {
    public final Context context;
    public final String adUnitId;
    /** The id of the last ad seen, sent back to the server ("" when none). */
    public final String lastAdId;
    public double e;
    public double d;
    public RequestPreference f;
    public String b_4;
    public int o;
    public int p;
    public String u;
    public String v;
    public String t_2;
    public Boolean s;
    public boolean sizeSet;

    public MNGRequestBuilder(Context context, String adUnitId, String lastAdId) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.lastAdId = lastAdId;
    }

    /** Marks the size as given, once width and height are set. */
    public void b() {
        sizeSet = o > 0 && p > 0;
    }
}
