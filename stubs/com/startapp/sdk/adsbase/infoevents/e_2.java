// Stand-in for the StartApp SDK's error info event; it logs instead of reporting.
package com.startapp.sdk.adsbase.infoevents;

import android.content.Context;
import android.util.Log;

public class e_2 {
    public final Throwable throwable;

    public e_2(Throwable throwable) {
        this.throwable = throwable;
    }

    public void a(Context context) {
        Log.e(context.getPackageName(), "info event", throwable);
    }
}
