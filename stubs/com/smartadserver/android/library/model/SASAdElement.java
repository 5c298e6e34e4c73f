// Stand-in for the Smart Ad Server SDK's ad element; not the vendor's code.
package com.smartadserver.android.library.model;

public class SASAdElement {
    public int portraitHeight, landscapeHeight;

    public int getPortraitHeight() {
        return portraitHeight;
    }

    public int getLandscapeHeight() {
        return landscapeHeight;
    }
}
