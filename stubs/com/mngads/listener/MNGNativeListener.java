// Stand-in for the Bluestack (MNG) mediation SDK's native listener; not the vendor's code.
package com.mngads.listener;

import com.mngads.MNGNativeObject;

public interface MNGNativeListener {
    void nativeObjectDidLoad(MNGNativeObject nativeObject);

    void nativeObjectDidFail(Exception e);
}
