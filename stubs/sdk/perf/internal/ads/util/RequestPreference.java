// Stand-in for the Bluestack (MNG) ad server engine's targeting preference; not the vendor's code.
package sdk.perf.internal.ads.util;

public class RequestPreference {
    /** Targeting keywords, "key=value" pairs joined by ";". */
    public String keyword;
}
