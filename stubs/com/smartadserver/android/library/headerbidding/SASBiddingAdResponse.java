// Stand-in for the Smart Display SDK's bid response; not the vendor's code. The price is derived
// from the placement.
package com.smartadserver.android.library.headerbidding;

import com.smartadserver.android.library.model.SASAdPlacement;

public class SASBiddingAdResponse {
    public final SASAdPlacement placement;
    public final SASBiddingFormatType format;
    public final SASBiddingAdPrice price;

    public SASBiddingAdResponse(SASAdPlacement placement, SASBiddingFormatType format, String currency) {
        this.placement = placement;
        this.format = format;
        // Always between 0.25 and 3.24, unlike a server bid.
        this.price = new SASBiddingAdPrice(0.25 + Math.abs((placement.pageId + placement.formatId).hashCode() % 300) / 100.0, currency);
    }

    public SASBiddingAdPrice getBiddingAdPrice() {
        return price;
    }
}
