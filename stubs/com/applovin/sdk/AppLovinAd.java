// Stand-in for the AppLovin SDK's ad; not the vendor's code.
package com.applovin.sdk;

public class AppLovinAd {
    public final String zoneId;

    public AppLovinAd(String zoneId) {
        this.zoneId = zoneId;
    }
}
