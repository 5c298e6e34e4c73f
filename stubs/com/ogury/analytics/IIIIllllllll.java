// Stand-in for the Ogury analytics event (category and action); not the vendor's code.
package com.ogury.analytics;

public class IIIIllllllll {
    public final String category;
    public final String action;

    public IIIIllllllll(String category, String action) {
        this.category = category;
        this.action = action;
    }
}
