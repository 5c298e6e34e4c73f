// Stand-in for the IAB Open Measurement SDK (madvertise build): the integration partner; not the vendor's code.
package com.iab.omid.library.madvertise.adsession;

/**
 * No name or version, unlike the real partner.
 */
public class Partner {
}
