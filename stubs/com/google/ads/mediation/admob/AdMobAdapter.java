// Stand-in for the Google Mobile Ads SDK's AdMob adapter, the key of its network extras; not the vendor's code.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
