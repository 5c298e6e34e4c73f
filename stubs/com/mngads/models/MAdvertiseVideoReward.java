// Stand-in for the Bluestack (MNG) mediation SDK's video reward; not the vendor's code.
package com.mngads.models;

public class MAdvertiseVideoReward {
    public final String type;
    public final double amount;

    public MAdvertiseVideoReward(String type, double amount) {
        this.type = type;
        this.amount = amount;
    }
}
