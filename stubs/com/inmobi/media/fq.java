// Stand-in for the InMobi SDK's result callback (fq); not the vendor's code.
package com.inmobi.media;

public interface fq {
    void a(gq error);
}
