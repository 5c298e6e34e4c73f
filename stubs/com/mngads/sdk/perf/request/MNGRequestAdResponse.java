// Stand-in for the Bluestack (MNG) ad server SDK's ad response: a plain holder of the fields the
// project reads; not the vendor's code.
package com.mngads.sdk.perf.request;

import android.graphics.Bitmap;

import com.mngads.sdk.perf.viewability.MAdvertiseViewability.MAdvertiseViewabilitySettings;

import sdk.perf.internal.ads.util.CreativeType;

public class MNGRequestAdResponse {
    /** Ad id. */
    public String E;
    /** Background colour. */
    public int C;
    /** Native creative. */
    public boolean N;
    /** Inline (rich media) creative. */
    public boolean M;
    public CreativeType Q;
    /** Display mode, e.g. "parallax". */
    public String b_4 = "";
    public Extras X = new Extras();
    public MAdvertiseViewabilitySettings viewabilitySettings;
    public String viewabilityUrl;
    /** Set by c() once the ad has been seen. */
    public boolean marked;
    /** Title, headline and description texts. */
    public String j;
    public String f;
    public String g;
    /** Images laid over the banner. */
    public Bitmap[] y;

    public void c() {
        marked = true;
    }

    /** Whether the response carries an image to lay over the banner. */
    public boolean b() {
        return y != null && y.length > 0;
    }

    public static class Extras {
        public Media u = new Media();
    }

    public static class Media {
        /** Media creative rather than a native one. */
        public boolean g;
    }
}
