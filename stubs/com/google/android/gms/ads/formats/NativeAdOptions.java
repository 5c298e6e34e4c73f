// Stand-in for the Google Mobile Ads SDK's native ad options; not the vendor's code.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {
    public static final int ADCHOICES_TOP_LEFT = 0;
    public static final int ADCHOICES_TOP_RIGHT = 1;
    public static final int ADCHOICES_BOTTOM_RIGHT = 2;
    public static final int ADCHOICES_BOTTOM_LEFT = 3;

    public final int adChoicesPlacement;
    public final boolean returnUrlsForImageAssets;
    public final VideoOptions videoOptions;

    public NativeAdOptions(Builder builder) {
        adChoicesPlacement = builder.adChoicesPlacement;
        returnUrlsForImageAssets = builder.returnUrlsForImageAssets;
        videoOptions = builder.videoOptions;
    }

    public static class Builder {
        public int adChoicesPlacement = ADCHOICES_TOP_RIGHT;
        public boolean returnUrlsForImageAssets;
        public VideoOptions videoOptions;

        public Builder setAdChoicesPlacement(int placement) {
            this.adChoicesPlacement = placement;
            return this;
        }

        public Builder setReturnUrlsForImageAssets(boolean value) {
            this.returnUrlsForImageAssets = value;
            return this;
        }

        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
