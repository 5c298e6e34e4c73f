package app.ads;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.amazon.device.ads.DTBAdResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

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
        // This file name is the one Android's default shared preferences use: the package name
        // plus "_preferences".
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getString("IABTCF_TCString", null);
    }

    /**
     * Whether the user consented to the named vendor, as stored in the library's preferences
     * under "vendor_consent_" plus the name.
     */
    public static boolean hasVendorConsent(Context context, String vendorName) {
        // False when nothing was stored for the vendor.
        return context.getSharedPreferences("mng_ads_file", Context.MODE_PRIVATE)
                .getBoolean("vendor_consent_" + vendorName, false);
    }

    public static float dpToPx(int dp, Context context) {
        // For example, 16 dp at density 2.625 gives 42.0 px; the result is not rounded.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Scales the badge to BADGE_HEIGHT_DP, keeping its aspect ratio. Null stays null.
     */
    public static Bitmap formatBadge(Bitmap badge) {
        if (badge == null) return null;
        // Uses the system density, not the context's. For example, density 2.0 gives a height of
        // 32 px, and a 60×20 badge then gets width 60*32/20 = 96.
        int height = Math.round(BADGE_HEIGHT_DP * Resources.getSystem().getDisplayMetrics().density);
        // Integer division truncates. The floor of 1 keeps a tall, narrow badge from getting width
        // 0, which createScaledBitmap rejects.
        int width = Math.max(1, badge.getWidth() * height / badge.getHeight());
        return Bitmap.createScaledBitmap(badge, width, height, true);
    }

    /** Type name of the active connection, or null with none. */
    public static String getConnectionType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, no active network, or a network still connecting all give null.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getTypeName() : null;
    }

    /** Whether the named SDK is in the app; Amazon Publisher Services is the one known by name. */
    public static boolean isSdkAvailable(Context context, String sdkName) {
        // Any other name always gives false.
        return "Amazon Publisher Services".equals(sdkName) && isClassAvailable("com.amazon.device.ads.AdRegistration");
    }

    public static boolean isClassAvailable(String className) {
        try {
            // When found, Class.forName also initializes the class.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** The number in value, or -1 when it is missing or not a number. */
    public static int toInt(String value) {
        try {
            // The value is trimmed first, so " 42 " gives 42. Null and "4.5" give -1, the same as
            // a stored "-1".
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String formatDate(String pattern, Date date) {
        // A new formatter is built on each call, since SimpleDateFormat is not thread-safe.
        // Locale.US keeps digits and names independent of the device locale.
        return date == null ? null : new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * The bidders' answers as ad server keywords, "key=value" pairs joined by ";": Amazon's
     * targeting values, Criteo's price, bid key and display URL, Smart's price, currency and bid key
     * (the round's log id), Facebook's bidder token and ids. A bidder without an answer adds
     * nothing; with no answers the result is empty.
     */
    public static String buildBiddingKeywords(DTBAdResponse amazonResponse, String smartCpm, String smartCurrency,
                                              String criteoPrice, String criteoBidId, String logId, String criteoDisplayUrl,
                                              String fbToken, String fbPlacementId, String fbPropertyId) {
        StringBuilder sb = new StringBuilder();
        // Order in the result: Amazon, Criteo, Smart, then Facebook.
        if (amazonResponse != null) {
            for (Map.Entry<String, String> e : amazonResponse.getCustomParams().entrySet()) {
                append(sb, e.getKey(), e.getValue());
            }
        }
        // Each bidder is gated on one value. Its other values are written even when null, as the
        // text "null".
        if (criteoBidId != null) {
            append(sb, "crt_cpm", criteoPrice);
            append(sb, "crt_bidid", criteoBidId);
            append(sb, "crt_displayurl", criteoDisplayUrl);
        }
        if (smartCpm != null) {
            append(sb, "smart_cpm", smartCpm);
            append(sb, "smart_currency", smartCurrency);
            append(sb, "smart_bidid", logId);
        }
        if (fbToken != null) {
            append(sb, "fb_token", fbToken);
            append(sb, "fb_placement", fbPlacementId);
            append(sb, "fb_property", fbPropertyId);
        }
        return sb.toString();
    }

    private static void append(StringBuilder sb, String key, String value) {
        if (sb.length() > 0) sb.append(';');
        // For example, Criteo alone with price "1.20", bid id "b1" and URL "u" gives
        // "crt_cpm=1.20;crt_bidid=b1;crt_displayurl=u".
        sb.append(key).append('=').append(value);
    }
}
