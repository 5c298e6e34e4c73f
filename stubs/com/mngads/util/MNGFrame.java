// Stand-in for the Bluestack (MNG) mediation SDK's ad frame (a width and height in dp); not the vendor's code.
package com.mngads.util;

public class MNGFrame {
    public final int width;
    public final int height;

    public MNGFrame(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
