// Stand-in for the Smart Display SDK's bid price; not the vendor's code.
package com.smartadserver.android.library.headerbidding;

public class SASBiddingAdPrice {
    public final double cpm;
    public final String currency;

    public SASBiddingAdPrice(double cpm, String currency) {
        this.cpm = cpm;
        this.currency = currency;
    }

    public double getCpm() {
        return cpm;
    }

    public String getCurrency() {
        return currency;
    }
}
