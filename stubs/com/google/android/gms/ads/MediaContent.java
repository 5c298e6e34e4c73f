// Stand-in for the Google Mobile Ads SDK's media content; not the vendor's code.
package com.google.android.gms.ads;

public class MediaContent {
    public final VideoController videoController = new VideoController();

    public VideoController getVideoController() {
        return videoController;
    }
}
