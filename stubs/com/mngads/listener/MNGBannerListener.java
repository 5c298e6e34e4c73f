// Stand-in for the Bluestack (MNG) mediation SDK's banner listener; not the vendor's code.
package com.mngads.listener;

import android.view.View;

public interface MNGBannerListener {
    void bannerDidLoad(View view, int height);

    void bannerDidFail(Exception e);
}
