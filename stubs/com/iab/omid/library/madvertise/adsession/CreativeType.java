// Stand-in for the IAB Open Measurement SDK (madvertise build); not the vendor's code.
package com.iab.omid.library.madvertise.adsession;

/**
 * The real SDK also has DEFINED_BY_JAVASCRIPT.
 */
public enum CreativeType {
    HTML_DISPLAY, NATIVE_DISPLAY, VIDEO, AUDIO
}
