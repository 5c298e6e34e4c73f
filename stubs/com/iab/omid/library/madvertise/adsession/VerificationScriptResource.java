// Stand-in for the IAB Open Measurement SDK (madvertise build); not the vendor's code.
package com.iab.omid.library.madvertise.adsession;

import java.net.URL;

public class VerificationScriptResource {
    public final String vendorKey;
    public final URL url;
    public final String parameters;

    private VerificationScriptResource(String vendorKey, URL url, String parameters) {
        this.vendorKey = vendorKey;
        this.url = url;
        this.parameters = parameters;
    }

    /**
     * Checks nothing; the OMID SDK rejects a null URL or empty vendor key.
     */
    public static VerificationScriptResource createVerificationScriptResourceWithParameters(String vendorKey, URL url, String parameters) {
        return new VerificationScriptResource(vendorKey, url, parameters);
    }

    public static VerificationScriptResource createVerificationScriptResourceWithoutParameters(URL url) {
        return new VerificationScriptResource(null, url, null);
    }
}
