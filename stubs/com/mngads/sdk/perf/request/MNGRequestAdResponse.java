// Stand-in for the Bluestack ad server's response; not the vendor's code. Its values are derived
// from the request: the colour from the ad unit id, the winning bidder from the bid keywords.
package com.mngads.sdk.perf.request;

import android.graphics.Color;

public class MNGRequestAdResponse {
    /** The header-bidding winner, or null when the ad server serves its own ad. */
    public BidWinner Y;
    /** Background colour of the ad server's own creative. */
    public int C;
    /** Impressions marked through c(). */
    public int impressions;

    public MNGRequestAdResponse(MNGRequestBuilder request) {
        int hash = request.adUnitId.hashCode();
        C = Color.rgb(hash & 0xff, (hash >> 8) & 0xff, (hash >> 16) & 0xff);
        Y = BidWinner.of(request.keyword);
    }

    /** Marks the impression of this response. */
    public void c() {
        impressions++;
    }

    /** a: bidder name; b: Criteo or Smart bid key; c: Facebook bid payload. */
    public static class BidWinner {
        public String a, b, c;

        /** The highest-priced Criteo, Smart or Facebook bid in the keywords; null when none or Amazon wins. */
        static BidWinner of(String keyword) {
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
