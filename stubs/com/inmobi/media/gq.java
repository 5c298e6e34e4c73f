// Stand-in for the InMobi SDK's error wrapper (gq); not the vendor's code.
package com.inmobi.media;

public class gq {
    public final Exception exception;

    public gq(Exception exception) {
        this.exception = exception;
    }
}
