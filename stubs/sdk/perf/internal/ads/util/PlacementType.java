// Stand-in for the Bluestack (MNG) ad server engine's placement types; not the vendor's code.
package sdk.perf.internal.ads.util;

public enum PlacementType {
    INLINE
}
