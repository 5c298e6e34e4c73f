// Stand-in for the Criteo Publisher SDK's ad size; not the vendor's code.
package com.criteo.publisher.model;

public class AdSize {
    public final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
