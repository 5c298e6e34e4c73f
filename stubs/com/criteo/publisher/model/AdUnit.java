// Stand-in for the Criteo Publisher SDK's ad unit; not the vendor's code.
package com.criteo.publisher.model;

public abstract class AdUnit {
    public final String adUnitId;

    protected AdUnit(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
