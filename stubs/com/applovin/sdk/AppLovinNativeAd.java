// Stand-in for the AppLovin SDK's native ad; not the vendor's code.
package com.applovin.sdk;

public class AppLovinNativeAd {
    public final String title;
    public final String ctaText;

    public AppLovinNativeAd(String title, String ctaText) {
        this.title = title;
        this.ctaText = ctaText;
    }

    public String getTitle() {
        return title;
    }

    public String getCtaText() {
        return ctaText;
    }
}
