// Stand-in for the Criteo Publisher SDK's banner view: a view of one solid colour. Loading a bid
// reports received on the main looper, a null bid fails; a click on the view reports a click.
package com.criteo.publisher;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.criteo.publisher.model.BannerAdUnit;

public class CriteoBannerView extends View {
    public final BannerAdUnit adUnit;
    public CriteoBannerAdListener listener;

    public CriteoBannerView(Context context, BannerAdUnit adUnit) {
        super(context);
        this.adUnit = adUnit;
        setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
    }

    public void setCriteoBannerAdListener(CriteoBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Bid bid) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (bid == null) {
                listener.onAdFailedToReceive(CriteoErrorCode.ERROR_CODE_NO_FILL);
            } else {
                setBackgroundColor(Color.rgb(255, 140, 0));
                listener.onAdReceived(this);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
