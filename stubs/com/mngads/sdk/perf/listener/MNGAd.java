// Stand-in for the Bluestack (MNG) ad server SDK's ad interface; not the vendor's code.
package com.mngads.sdk.perf.listener;

public interface MNGAd {
    void loadAd();

    void destroy();
}
