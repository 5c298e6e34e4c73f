// Stand-in for the Facebook Audience Network SDK's bidder token; not the vendor's code. The token
// is derived from the app's package name.
package com.facebook.ads;

import android.content.Context;

public class BidderTokenProvider {
    public static String getBidderToken(Context context) {
        return "fbtoken-" + Integer.toHexString(context.getPackageName().hashCode());
    }
}
