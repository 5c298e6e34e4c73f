// Stand-in for the Bluestack (MNG) ad server SDK's ad response: plain fields a caller fills in.
package com.mngads.sdk.perf.request;

import android.graphics.Bitmap;

public class MNGRequestAdResponse {
    /** The ad's id. */
    public String E;
    /** Title, headline and description texts. */
    public String j;
    public String f;
    public String g;
    /** Images laid over the banner. */
    public Bitmap[] y;

    /** Whether the response carries an image to lay over the banner. */
    public boolean b() {
        return y != null && y.length > 0;
    }
}
