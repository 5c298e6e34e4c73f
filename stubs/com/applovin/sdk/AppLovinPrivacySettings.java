// Stand-in for the AppLovin SDK's privacy settings; not the vendor's code.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    public static boolean isAgeRestrictedUser;
    public static boolean hasUserConsent;

    public static void setIsAgeRestrictedUser(boolean value, Context context) {
        isAgeRestrictedUser = value;
    }

    public static void setHasUserConsent(boolean value, Context context) {
        hasUserConsent = value;
    }
}
