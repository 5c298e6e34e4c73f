package app.ads.adapters;

import com.mngads.MNGNativeObject;
import com.mngads.listener.MNGNativeListener;

/**
 * Relays the fallback's own native ad to the bidding adapter, with its stats in debug mode.
 */
public class FallbackNativeListener implements MNGNativeListener {
    public final BluestackBiddingAdapter adapter;

    public FallbackNativeListener(BluestackBiddingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void nativeObjectDidLoad(MNGNativeObject nativeObject) {
        adapter.reportResponseTiming();
        adapter.nativeObjectDidLoad(nativeObject);
    }

    @Override
    public void nativeObjectDidFail(Exception e) {
        BluestackBiddingAdapter.reportFailure(adapter);
        adapter.nativeObjectDidFail(e);
    }
}
