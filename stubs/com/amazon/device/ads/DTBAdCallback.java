// Stand-in for the Amazon Publisher Services SDK's bid callback; not the vendor's code.
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onFailure(AdError error);

    void onSuccess(DTBAdResponse response);
}
