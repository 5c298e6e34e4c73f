// Stand-in for the AppLovin SDK's banner view; not the vendor's code. Never on a network: a load for a non-empty
// zone paints the view one colour and reports it received on the main looper (a click on the
// view reports a click); a view built without a zone loads from the SDK's default zone, and an
// empty zone fails with 204.
package com.applovin.adview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends View {
    public final AppLovinAdSize size;
    public final String zoneId;
    public AppLovinAdLoadListener loadListener;
    public AppLovinAdClickListener clickListener;

    public AppLovinAdView(AppLovinAdSize size, String zoneId, Context context) {
        super(context);
        this.size = size;
        this.zoneId = zoneId;
    }

    public AppLovinAdView(AppLovinAdSize size, Context context) {
        this(size, "default", context);
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        this.loadListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        this.clickListener = listener;
    }

    public void loadNextAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loadListener == null) return;
                if (zoneId.isEmpty() || AppLovinSdk.noFill) {
                    loadListener.failedToReceiveAd(204);
                    return;
                }
                final AppLovinAd ad = new AppLovinAd(zoneId);
                setBackgroundColor(Color.rgb(0, 120, 200));
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) clickListener.adClicked(ad);
                    }
                });
                loadListener.adReceived(ad);
            }
        });
    }

    public void destroy() {
        loadListener = null;
        clickListener = null;
    }
}
