// Stand-in for the MoPub SDK's reward; not the vendor's code.
package com.mopub.common;

public class MoPubReward {
    public final String label;
    public final int amount;

    public MoPubReward(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }

    public String getLabel() {
        return label;
    }

    public int getAmount() {
        return amount;
    }
}
