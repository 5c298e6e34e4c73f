// Stand-in for the Criteo Publisher SDK's bid; not the vendor's code.
package com.criteo.publisher;

import com.criteo.publisher.model.AdUnit;

public class Bid {
    public final AdUnit adUnit;
    public final double price;

    public Bid(AdUnit adUnit, double price) {
        this.adUnit = adUnit;
        this.price = price;
    }

    public double getPrice() {
        return price;
    }
}
