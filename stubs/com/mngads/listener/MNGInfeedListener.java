// Stand-in for the Bluestack (MNG) mediation SDK's infeed listener; not the vendor's code.
package com.mngads.listener;

import android.view.View;

public interface MNGInfeedListener {
    void infeedDidLoad(View view, int height);

    void infeedDidFail(Exception e);
}
