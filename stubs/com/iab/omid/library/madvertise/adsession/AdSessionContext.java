// Stand-in for the IAB Open Measurement SDK (madvertise build): a session's context; a missing partner is an
// argument error; not the vendor's code.
package com.iab.omid.library.madvertise.adsession;

import android.webkit.WebView;

import java.util.List;

public class AdSessionContext {
    public final Partner partner;
    public final WebView webView;
    public final List<VerificationScriptResource> resources;

    private AdSessionContext(Partner partner, WebView webView, List<VerificationScriptResource> resources) {
        if (partner == null) {
            throw new IllegalArgumentException("Partner is null");
        }
        this.partner = partner;
        this.webView = webView;
        this.resources = resources;
    }

    /**
     * Reference data and content URL are dropped; the real context keeps them.
     */
    public static AdSessionContext createHtmlAdSessionContext(Partner partner, WebView webView, String customReferenceData, String contentUrl) {
        return new AdSessionContext(partner, webView, null);
    }

    public static AdSessionContext createNativeAdSessionContext(Partner partner, String omidJs, List<VerificationScriptResource> resources, String customReferenceData, String contentUrl) {
        return new AdSessionContext(partner, null, resources);
    }
}
