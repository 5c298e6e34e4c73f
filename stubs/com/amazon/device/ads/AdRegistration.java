// Stand-in for the Amazon Publisher Services SDK's registration; not the vendor's code.
package com.amazon.device.ads;

import android.content.Context;

public class AdRegistration {
    public static String appKey;
    public static boolean geoLocation;
    public static boolean logging;

    public static AdRegistration getInstance(String appKey, Context context) {
        AdRegistration.appKey = appKey;
        return new AdRegistration();
    }

    public static void useGeoLocation(boolean enabled) {
        geoLocation = enabled;
    }

    public static void enableLogging(boolean enabled) {
        logging = enabled;
    }
}
