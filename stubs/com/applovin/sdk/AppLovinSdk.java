// Stand-in for the AppLovin SDK's entry point; not the vendor's code.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    /** No fill for every load; only a test's own call sets it. */
    public static boolean noFill;

    public static boolean initialized;

    public final Context context;

    public AppLovinSdk(Context context) {
        this.context = context;
    }

    public static void initializeSdk(Context context) {
        initialized = true;
    }

    /** The SDK for this context, or null before initializeSdk. */
    public static AppLovinSdk getInstance(Context context) {
        return initialized ? new AppLovinSdk(context) : null;
    }

    public AppLovinAdService getAdService() {
        return new AppLovinAdService();
    }

    public AppLovinNativeAdService getNativeAdService() {
        return new AppLovinNativeAdService(context);
    }
}
