// Stand-in for the Facebook Audience Network SDK's media view: a plain layout of one solid colour.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

public class MediaView extends LinearLayout {
    public MediaView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(66, 103, 178));
    }
}
