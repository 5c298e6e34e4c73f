package app.ads;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

/**
 * Helpers shared by the mediation adapters: consent, sizes and the native badge.
 */
public class AdUtils {

    /** Height of the native "Ad" badge, in dp. */
    public static final int BADGE_HEIGHT_DP = 16;

    /**
     * The IAB consent string a consent tool stored in the default preferences, or null.
     */
    public static String getConsentString(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getString("IABTCF_TCString", null);
    }

    /**
     * Whether the user consented to the named vendor, as stored in the library's preferences
     * under "vendor_consent_" plus the name.
     */
    public static boolean hasVendorConsent(Context context, String vendorName) {
        return context.getSharedPreferences("mng_ads_file", Context.MODE_PRIVATE)
                .getBoolean("vendor_consent_" + vendorName, false);
    }

    public static float dpToPx(int dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Scales the badge to BADGE_HEIGHT_DP, keeping its aspect ratio. Null stays null.
     */
    public static Bitmap formatBadge(Bitmap badge) {
        if (badge == null) return null;
        int height = Math.round(BADGE_HEIGHT_DP * Resources.getSystem().getDisplayMetrics().density);
        int width = Math.max(1, badge.getWidth() * height / badge.getHeight());
        return Bitmap.createScaledBitmap(badge, width, height, true);
    }
}
