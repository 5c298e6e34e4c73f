// Stand-in for the Bluestack (MNG) ad server SDK's viewability settings; not the vendor's code.
package com.mngads.sdk.perf.viewability;

public class MAdvertiseViewability {

    /** What a view must show, and for how many seconds, before an impression counts. */
    public static class MAdvertiseViewabilitySettings {
        public int minWidth;
        public int minHeight;
        public int minPercent;
        public float minAlpha;
        public float duration;
    }
}
