// Stand-in for the Bluestack (MNG) mediation SDK's infeed frame; not the vendor's code.
package com.mngads.util;

public class MAdvertiseInfeedFrame extends MNGFrame {
    public MAdvertiseInfeedFrame(int width, int height) {
        super(width, height);
    }
}
