package app.ads.adapters;

import android.view.View;

import com.mngads.listener.MNGInfeedListener;

/**
 * Relays the fallback's own infeed ad to the bidding adapter, with its stats in debug mode.
 */
public class FallbackInfeedListener implements MNGInfeedListener {
    public final BluestackBiddingAdapter adapter;

    public FallbackInfeedListener(BluestackBiddingAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The response timing is reported before the load is relayed.
     */
    @Override
    public void infeedDidLoad(View view, int preferredHeight) {
        adapter.reportResponseTiming();
        adapter.infeedDidLoad(view, preferredHeight);
    }

    /**
     * A failure is reported through the static reportFailure, then relayed.
     */
    @Override
    public void infeedDidFail(Exception e) {
        BluestackBiddingAdapter.reportFailure(adapter);
        adapter.infeedDidFail(e);
    }
}
