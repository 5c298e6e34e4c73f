// Stand-in for the Bluestack (MNG) mediation SDK's click listener; not the vendor's code.
package com.mngads.listener;

public interface MNGClickListener {
    void onAdClicked();
}
