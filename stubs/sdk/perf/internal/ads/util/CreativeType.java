// Stand-in for the Bluestack (MNG) ad server engine's creative types; not the vendor's code.
package sdk.perf.internal.ads.util;

public enum CreativeType {
    VIDEO
}
