// Stand-in for the Smart Ad Server SDK's reward; not the vendor's code.
package com.smartadserver.android.library.model;

public class SASReward {
    public final String currency;
    public final double amount;

    public SASReward(String currency, double amount) {
        this.currency = currency;
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public double getAmount() {
        return amount;
    }
}
