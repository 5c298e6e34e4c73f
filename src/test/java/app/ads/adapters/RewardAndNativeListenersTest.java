/*
 * Robolectric tests for the bridge listeners that turn AdColony, MoPub, Smart and Facebook
 * callbacks into the adapter's own rewarded, native and click callbacks. Each test calls the
 * network-side methods directly on a listener built around an adapter, then checks the strings the
 * shared Recorder wrote. The Facebook case needs a BluestackBiddingAdapter, because the listener
 * works with that adapter's bannerAd, nativeAd and nativeObject fields.
 */
package app.ads.adapters;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.adcolony.sdk.AdColonyReward;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;
import com.mngads.util.MNGPriceType;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.smartadserver.android.library.model.SASReward;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import app.ads.AdAdapter;
import app.ads.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class RewardAndNativeListenersTest {
    final Recorder rec = new Recorder();
    final Context app = RuntimeEnvironment.getApplication();

    /**
     * A bare AdAdapter with empty params and a 5000 ms time-out. Every call makes a new adapter,
     * but all of them report to the same rec.
     */
    AdAdapter adapter() {
        AdAdapter adapter = new AdAdapter(new HashMap<String, String>(), app, new Handler(Looper.getMainLooper()), 5000);
        adapter.setRewardedVideoListener(rec);
        adapter.setNativeListener(rec);
        adapter.setClickListener(rec);
        return adapter;
    }

    @Test
    public void adColonyRewardReachesRewardedListener() {
        // A successful reward of 5 is written as "reward gems 5.0".
        new AdColonyRewardAdapter(adapter()).onReward(new AdColonyReward("gems", 5, true));
        // A video left before its end earns nothing.
        new AdColonyRewardAdapter(adapter()).onReward(new AdColonyReward("gems", 5, false));
        assertEquals(Arrays.asList("reward gems 5.0"), rec.events);
    }

    @Test
    public void moPubEventsReachAdapterCallbacks() {
        // Each MoPub callback below maps to exactly one event, in call order. The playback error's
        // message is the error code's name.
        MoPubRewardListener listener = new MoPubRewardListener(adapter());
        listener.onRewardedVideoLoadSuccess("u");
        listener.onRewardedVideoStarted("u");
        listener.onRewardedVideoClicked("u");
        listener.onRewardedVideoCompleted(Collections.singleton("u"), new MoPubReward("coins", 3));
        listener.onRewardedVideoPlaybackError("u", MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
        listener.onRewardedVideoClosed("u");
        assertEquals(Arrays.asList("rewarded", "appeared", "rewardedClick", "reward coins 3.0",
                "rewardedFail VIDEO_PLAYBACK_ERROR", "closed"), rec.events);
    }

    @Test
    public void smartEventsReachAdapterCallbacks() {
        // Null ad and view arguments are accepted by each Smart callback.
        SasRewardListener listener = new SasRewardListener(adapter());
        listener.onRewardedVideoAdLoaded(null, null);
        listener.onRewardedVideoAdShown(null);
        listener.onRewardReceived(null, new SASReward("EUR", 0.5));
        listener.onRewardedVideoAdClicked(null);
        listener.onRewardedVideoAdClosed(null);
        // A failure to show that arrives after "closed" is still passed on as "rewardedFail gone".
        listener.onRewardedVideoAdFailedToShow(null, new Exception("gone"));
        assertEquals(Arrays.asList("rewarded", "appeared", "reward EUR 0.5", "rewardedClick", "closed",
                "rewardedFail gone"), rec.events);
    }

    @Test
    public void facebookNativeObjectComesFromBannerOrNativeAd() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("s", "site-1");
        BluestackBiddingAdapter adapter = new BluestackBiddingAdapter(new AdConfig("bluestackBidding", params), app,
                new Handler(Looper.getMainLooper()), 5000);
        adapter.setNativeListener(rec);
        adapter.setClickListener(rec);
        // Banner form: only the NativeBannerAd is given. The test then loads with the adapter's
        // bannerAd, and the title equals that placement id.
        FacebookNativeListener listener = new FacebookNativeListener(adapter, new NativeBannerAd(app, "banner-placement"), null, null);
        listener.onAdLoaded(adapter.bannerAd);
        assertEquals("banner-placement", rec.nativeObject.title);
        // The banner path leaves priceType null, while the native path below sets
        // MNGPriceTypeUnknown.
        assertNull(rec.nativeObject.priceType);

        listener = new FacebookNativeListener(adapter, null, null, new NativeAd(app, "native-placement"));
        listener.onAdLoaded(adapter.nativeAd);
        // The object passed to the listener is the adapter's own nativeObject field.
        assertSame(adapter.nativeObject, rec.nativeObject);
        assertEquals("Ad for native-placement", rec.nativeObject.body);
        assertEquals(MNGPriceType.MNGPriceTypeUnknown, rec.nativeObject.priceType);

        listener.onAdClicked(adapter.nativeAd);
        listener.onError(adapter.nativeAd, new AdError("No fill"));
        // Two "native" events, one per form, followed by the click and the failure carrying
        // AdError's message.
        assertEquals(Arrays.asList("native", "native", "click", "nativeFail No fill"), rec.events);
    }
}
