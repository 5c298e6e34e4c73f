package app.ads.adapters;

import android.view.View;

import com.mngads.listener.MNGBannerListener;

/**
 * Relays the fallback's own banner to the bidding adapter, with its stats in debug mode.
 */
public class FallbackBannerListener implements MNGBannerListener {
    public final BluestackBiddingAdapter adapter;

    public FallbackBannerListener(BluestackBiddingAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The response timing is reported before the load is relayed.
     */
    @Override
    public void bannerDidLoad(View view, int preferredHeight) {
        adapter.reportResponseTiming();
        adapter.bannerDidLoad(view, preferredHeight);
    }

    /**
     * A failure is reported through the static reportFailure, then relayed.
     */
    @Override
    public void bannerDidFail(Exception e) {
        BluestackBiddingAdapter.reportFailure(adapter);
        adapter.bannerDidFail(e);
    }
}
