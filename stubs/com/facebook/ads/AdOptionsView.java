// Stand-in for the Facebook Audience Network SDK's ad choices badge: a small view of one colour.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdOptionsView extends View {
    public final NativeAdBase ad;

    public AdOptionsView(Context context, NativeAdBase ad, View layout) {
        super(context);
        this.ad = ad;
        setBackgroundColor(Color.LTGRAY);
    }
}
