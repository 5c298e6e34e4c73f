// Stand-in for the Bluestack (MNG) ad server SDK's ad response: a plain holder of the fields the
// project reads; not the vendor's code.
package com.mngads.sdk.perf.request;

import android.graphics.Bitmap;

import com.mngads.sdk.perf.viewability.MAdvertiseViewability.MAdvertiseViewabilitySettings;

import sdk.perf.internal.ads.util.CreativeType;

public class MNGRequestAdResponse {
    /** Ad id. */
    public String E;
    /** Background colour. */
    public int C;
    /** Native creative. */
    public boolean N;
    /** Inline (rich media) creative. */
    public boolean M;
    public CreativeType Q;
    /** Display mode, e.g. "parallax". */
    public String b_4 = "";
    public Extras X = new Extras();
    public MAdvertiseViewabilitySettings viewabilitySettings;
    public String viewabilityUrl;
    /** Set by c() once the ad has been seen. */
    public boolean marked;
    /** Title, headline and description texts. */
    public String j;
    public String f;
    public String g;
    /** Images laid over the banner. */
    public Bitmap[] y;
    /** The header-bidding winner the bid keywords name, or null when the ad server serves its own ad. */
    public BidWinner Y;

    public void c() {
        marked = true;
    }

    /** Whether the response carries an image to lay over the banner. */
    public boolean b() {
        return y != null && y.length > 0;
    }

    public static class Extras {
        public Media u = new Media();
    }

    public static class Media {
        /** Media creative rather than a native one. */
        public boolean g;
    }

    /** a: bidder name; b: Criteo or Smart bid key; c: Facebook bid payload. */
    public static class BidWinner {
        public String a, b, c;

        /** The highest-priced Criteo, Smart or Facebook bid in the keywords; null when none or Amazon wins. */
        public static BidWinner of(String keyword) {
            if (keyword == null) return null;
            java.util.Map<String, String> kv = new java.util.HashMap<>();
            for (String pair : keyword.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) kv.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
            BidWinner best = null;
            // Amazon's price slot ends in "p<price point>"; the ad server serves an Amazon win itself.
            String slot = kv.get("amznslots");
            double bestPrice = slot == null ? 0 : price(slot.substring(slot.lastIndexOf('p') + 1));
            if (kv.containsKey("crt_bidid") && price(kv.get("crt_cpm")) > bestPrice) {
                bestPrice = price(kv.get("crt_cpm"));
                best = new BidWinner();
                best.a = "criteo";
                best.b = kv.get("crt_bidid");
            }
            if (kv.containsKey("smart_bidid") && price(kv.get("smart_cpm")) > bestPrice) {
                bestPrice = price(kv.get("smart_cpm"));
                best = new BidWinner();
                best.a = "smartAdserverRtbHBinApp";
                best.b = kv.get("smart_bidid");
            }
            // The Facebook price is the ad server's own estimate from the bidder token.
            String token = kv.get("fb_token");
            if (token != null && Math.abs(token.hashCode() % 300) / 100.0 > bestPrice) {
                best = new BidWinner();
                best.a = "FBInAppBidding";
                best.c = "fbbid-" + token;
            }
            return best;
        }

        static double price(String value) {
            try {
                return value == null ? 0 : Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
