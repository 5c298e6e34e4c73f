// Stand-in for Google Mobile Ads' internal logger (zzazk); not the vendor's code.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class zzazk {
    public static void zzc(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
