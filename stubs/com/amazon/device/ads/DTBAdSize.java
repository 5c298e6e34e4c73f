// Stand-in for the Amazon Publisher Services SDK's slot size; not the vendor's code.
package com.amazon.device.ads;

public class DTBAdSize {
    public final int width, height;
    public final String slotUuid;

    public DTBAdSize(int width, int height, String slotUuid) {
        this.width = width;
        this.height = height;
        this.slotUuid = slotUuid;
    }

    public static class DTBInterstitialAdSize extends DTBAdSize {
        public DTBInterstitialAdSize(String slotUuid) {
            super(0, 0, slotUuid);
        }
    }
}
