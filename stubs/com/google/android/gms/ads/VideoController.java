// Stand-in for the Google Mobile Ads SDK's video controller; not the vendor's code. Placeholder ads hold no video.
package com.google.android.gms.ads;

public class VideoController {
    public boolean hasVideoContent() {
        return false;
    }
}
