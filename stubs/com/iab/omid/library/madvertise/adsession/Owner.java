// Stand-in for the IAB Open Measurement SDK (madvertise build); not the vendor's code.
package com.iab.omid.library.madvertise.adsession;

/**
 * The real SDK also has JAVASCRIPT.
 */
public enum Owner {
    NATIVE, NONE
}
