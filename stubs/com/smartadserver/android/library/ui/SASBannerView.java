// Stand-in for the Smart Display SDK's banner view: a view of one solid colour. Loading a bid
// response reports loaded on the main looper, a null one fails; a click on the view reports a click.
// The loaded ad element has the standard height of the bid's format: 50 for a banner.
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.smartadserver.android.library.headerbidding.SASBiddingAdResponse;
import com.smartadserver.android.library.headerbidding.SASBiddingFormatType;
import com.smartadserver.android.library.model.SASAdElement;

public class SASBannerView extends View {
    public BannerListener listener;

    public SASBannerView(Context context) {
        super(context);
        setOnClickListener(v -> { if (listener != null) listener.onBannerAdClicked(this); });
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(SASBiddingAdResponse response) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (response == null) {
                listener.onBannerAdFailedToLoad(this, new Exception("No ad"));
            } else {
                setBackgroundColor(Color.rgb(0, 120, 200));
                SASAdElement element = new SASAdElement();
                // Other formats leave both heights at 0; the real SDK reads them from the served
                // ad.
                if (response.format == SASBiddingFormatType.BANNER) element.portraitHeight = 50;
                listener.onBannerAdLoaded(this, element);
            }
        });
    }

    public interface BannerListener {
        void onBannerAdLoaded(SASBannerView view, SASAdElement element);

        void onBannerAdFailedToLoad(SASBannerView view, Exception e);

        void onBannerAdClicked(SASBannerView view);
    }
}
