/*
 * Robolectric tests for BluestackBiddingAdapter: it asks the configured bidders (Criteo, Smart,
 * Facebook, Amazon) for bids, sends a request through its fallback adapter, and loads whichever
 * creative comes back. The test class is itself the listener for every ad kind. It writes each
 * callback into events and keeps the last loaded view and native object, so tests can click them.
 * Each test builds an AdConfig holding the site plus child bidder configs, optionally switches on
 * debug mode in shared preferences, calls one create method and idles the main looper. It then
 * checks the event sequence, the keyword the fallback sent, or the static statsLog. The static
 * bidder flags are cleared after every test.
 */
package app.ads.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ads.AdConfig;

import com.amazon.device.ads.DTBAdRequest;
import com.criteo.publisher.Criteo;
import com.facebook.ads.AdOptionsView;
import com.mngads.MNGNativeObject;
import com.mngads.listener.MAdvertiseRewardedVideoListener;
import com.mngads.listener.MNGBannerListener;
import com.mngads.listener.MNGClickListener;
import com.mngads.listener.MNGInfeedListener;
import com.mngads.listener.MNGInterstitialListener;
import com.mngads.listener.MNGNativeListener;
import com.mngads.models.MAdvertiseVideoReward;
import com.mngads.util.MAdvertiseInfeedFrame;
import com.mngads.util.MNGFrame;
import com.mngads.util.MNGPreference;
import com.mngads.views.MAdvertiseNativeContainer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BluestackBiddingAdapterTest implements MNGBannerListener, MNGInterstitialListener, MNGInfeedListener,
        MNGNativeListener, MAdvertiseRewardedVideoListener, MNGClickListener {
    final Context context = RuntimeEnvironment.getApplication();
    final List<String> events = new ArrayList<>();
    View view;
    MNGNativeObject nativeObject;

    /**
     * kv holds alternating keys and values. An odd length throws ArrayIndexOutOfBoundsException on
     * the last key.
     */
    static AdConfig config(String name, String... kv) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) params.put(kv[i], kv[i + 1]);
        return new AdConfig(name, params);
    }

    /**
     * The debug flag is written to the "mng_ads_file" preferences with commit(), so it is stored
     * before the adapter is constructed. Debug mode is what makes the statsLog entries checked
     * below appear. Bidders go into config.adapters, and this test is always the click listener.
     */
    BluestackBiddingAdapter adapter(boolean debug, AdConfig... bidders) throws Exception {
        context.getSharedPreferences("mng_ads_file", 0).edit().putBoolean("mng_debug_mode", debug).commit();
        AdConfig config = config("bluestackBidding", "s", "site-1");
        config.adapters.addAll(List.of(bidders));
        BluestackBiddingAdapter adapter = new BluestackBiddingAdapter(config, context, new Handler(Looper.getMainLooper()), 5000);
        adapter.setClickListener(this);
        return adapter;
    }

    /**
     * A preference with only the keyword set. A null keyword is used to check that the fallback
     * request carries no keyword.
     */
    static MNGPreference keyword(String keyword) {
        MNGPreference preference = new MNGPreference();
        preference.setKeyword(keyword);
        return preference;
    }

    /**
     * Shared bidder configs reused by several tests. The Criteo slot is 320x50, matching the
     * banner frame used with it.
     */
    static final AdConfig CRITEO = config("criteo", "adUnitId", "c1", "SlotSize", "320x50");
    static final AdConfig SMART = config("smartAdserverRtbHBinApp", "siteId", "1", "pageId", "p", "formatId", "2");

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * These flags are static, so a test that sets one would leak no-bid or no-answer into the
     * tests after it.
     */
    @After
    public void reset() {
        Criteo.noBid = false;
        DTBAdRequest.noAnswer = false;
    }

    /**
     * The loaded view's simple class name tells which network's creative won. For example, "banner
     * CriteoBannerView 50" means Criteo's view was loaded at height 50.
     */
    @Override public void bannerDidLoad(View v, int height) { view = v; events.add("banner " + v.getClass().getSimpleName() + " " + height); }
    @Override public void bannerDidFail(Exception e) { events.add("bannerFail " + e.getMessage()); }
    @Override public void interstitialDidLoad() { events.add("interstitial"); }
    @Override public void interstitialDidFail(Exception e) { events.add("interstitialFail"); }
    @Override public void interstitialDisplayed() { events.add("displayed"); }
    @Override public void interstitialDisappear() { events.add("disappear"); }
    @Override public void infeedDidLoad(View v, int height) { events.add("infeed " + v.getClass().getSimpleName()); }
    @Override public void infeedDidFail(Exception e) { events.add("infeedFail"); }
    @Override public void nativeObjectDidLoad(MNGNativeObject o) { nativeObject = o; events.add("native " + o.title); }
    @Override public void nativeObjectDidFail(Exception e) { events.add("nativeFail"); }
    @Override public void onRewardedVideoLoaded() { events.add("video"); }
    @Override public void onRewardedVideoError(Exception e) { events.add("videoFail"); }
    @Override public void onRewardedVideoAppeared() { events.add("appeared"); }
    @Override public void onRewardedVideoClicked() { events.add("videoClick"); }
    @Override public void onRewardedVideoClosed() { events.add("closed"); }
    @Override public void onRewardedVideoCompleted(MAdvertiseVideoReward reward) { events.add("reward"); }
    @Override public void onAdClicked() { events.add("click"); }

    /** Banner: the Criteo bid goes to the ad server after the caller's keyword; its winning creative loads and clicks. */
    @Test
    public void bannerLoadsTheWinningCriteoCreative() throws Exception {
        BluestackBiddingAdapter adapter = adapter(true, CRITEO);
        adapter.setBannerListener(this);
        MNGPreference preference = keyword("sport");
        adapter.createBanner(new MNGFrame(320, 50), preference);
        idle();
        // Reads the keyword from the fallback adapter's last request, which is the only place the
        // bid values are visible.
        String sent = ((FallbackAdapter) adapter.fallbackAdapter).requestTask.builder.f.keyword;
        // The keyword must start with the caller's "sport", then crt_cpm and crt_bidid taken from
        // the adapter's stored Criteo bid, each followed by ';'. If the check fails, the full
        // keyword is printed as the assertion message.
        assertTrue(sent, sent.startsWith("sport;crt_cpm=" + adapter.criteoPrice + ";crt_bidid=" + adapter.criteoBidId + ";"));
        // The caller's preference still holds just "sport" after the request, so adding the bid
        // keywords leaves the caller's object unchanged.
        assertEquals("sport", preference.getKeyword());
        view.performClick();
        assertEquals(List.of("banner CriteoBannerView 50", "click"), events);
        // Debug mode logs the bidder's and the ad server's stats.
        JSONObject criteo = BluestackBiddingAdapter.statsLog.getJSONObject(0), server = BluestackBiddingAdapter.statsLog.getJSONObject(1);
        assertEquals("criteo 1 mngperf 1", criteo.get("adapter") + " " + criteo.get("status") + " " + server.get("adapter") + " " + server.get("status"));
    }

    /** Interstitial: with no bid the ad server's own ad is loaded, and readiness and display reach it; a late one is dropped. */
    @Test
    public void interstitialShowsTheFallbacksOwnAdWhenNoBidderAnswers() throws Exception {
        Criteo.noBid = true;
        BluestackBiddingAdapter adapter = adapter(false, config("criteo", "adUnitId", "c1", "SlotSize", "300x600"));
        adapter.setInterstitialListener(this);
        // A null keyword is passed, and readiness is false until the posted load runs.
        adapter.createInterstitial(keyword(null), false);
        assertFalse(adapter.isInterstitialReady());
        idle();
        // With no bid and a null keyword, the request carries no keyword at all.
        assertNull(((FallbackAdapter) adapter.fallbackAdapter).requestTask.builder.f.keyword);
        assertTrue(adapter.isInterstitialReady());
        assertTrue(adapter.displayInterstitial());
        // Display opens a Dialog, and dismissing it is what produces the "disappear" event.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.dismiss();
        idle();
        // With a 0 ms time-out the own ad comes late: it is dropped, and nothing is ready.
        AdConfig config = config("bluestackBidding", "s", "site-1");
        config.adapters.add(config("criteo", "adUnitId", "c1", "SlotSize", "300x600"));
        // Same setup with a 0 ms time-out, so the fallback's own ad arrives after the time-out.
        BluestackBiddingAdapter late = new BluestackBiddingAdapter(config, context, new Handler(Looper.getMainLooper()), 0);
        late.setInterstitialListener(this);
        late.createInterstitial(keyword(null), false);
        idle();
        assertFalse(late.isInterstitialReady());
        // Both adapters share this listener, so the list holds the first adapter's three events
        // followed by the late one's failure.
        assertEquals(List.of("interstitial", "displayed", "disappear", "interstitialFail"), events);
    }

    /** Interstitial and rewarded video: Smart wins reach Smart's creatives through readiness and display. */
    @Test
    public void smartWinsReachSmartsInterstitialAndVideo() throws Exception {
        BluestackBiddingAdapter adapter = adapter(false, SMART);
        adapter.setInterstitialListener(this);
        // A null preference is accepted for the interstitial.
        adapter.createInterstitial(null, false);
        idle();
        assertTrue(adapter.isInterstitialReady() && adapter.displayInterstitial());
        // Criteo has no rewarded video, so it is not waited for.
        BluestackBiddingAdapter video = adapter(false, SMART, CRITEO);
        video.setRewardedVideoListener(this);
        video.createRewardedVideo(null);
        idle();
        assertTrue(video.isRewardedVideoReady() && video.showRewardedVideo());
        // In the video sequence the reward is reported before "closed".
        assertEquals(List.of("interstitial", "displayed", "disappear", "video", "appeared", "reward", "closed"), events);
    }

    /** Banner and infeed: a Smart win loads Smart's creative; the banner's height is its ad element's. */
    @Test
    public void bannerAndInfeedLoadTheWinningSmartCreative() throws Exception {
        BluestackBiddingAdapter banner = adapter(false, SMART);
        banner.setBannerListener(this);
        // The banner is not idled here; the idle below runs both adapters' posted work.
        banner.createBanner(new MNGFrame(320, 50), null);
        // Facebook bids on no infeed, so it is not waited for.
        BluestackBiddingAdapter adapter = adapter(false, SMART, config("FBInAppBidding", "placement_id", "p1"));
        adapter.setInfeedListener(this);
        adapter.createInfeed(new MAdvertiseInfeedFrame(320, 250), null);
        idle();
        // Both Smart creatives are SASBannerView; the banner reports height 50 and the infeed
        // event carries no height.
        assertEquals(List.of("banner SASBannerView 50", "infeed SASBannerView"), events);
    }

    /** Rewarded video: a Facebook win loads Facebook's video, which readiness and show reach. */
    @Test
    public void rewardedVideoShowsTheWinningFacebookVideo() throws Exception {
        BluestackBiddingAdapter adapter = adapter(false, config("FBInAppBidding", "placement_id", "p1"));
        adapter.setRewardedVideoListener(this);
        adapter.createRewardedVideo(keyword("k"));
        idle();
        assertTrue(adapter.isRewardedVideoReady());
        assertTrue(adapter.showRewardedVideo());
        // A shown video is used up, so readiness turns false right after show.
        assertFalse(adapter.isRewardedVideoReady());
        assertEquals(List.of("video", "appeared", "reward", "closed"), events);
    }

    /** Native: a Facebook win builds the native object, whose views bind through the bidding binder. */
    @Test
    public void nativeBindsTheWinningFacebookAd() throws Exception {
        // Criteo bids on no native ad, so it is not waited for.
        BluestackBiddingAdapter adapter = adapter(false, config("FBInAppBidding", "placement_id", "p1"), CRITEO);
        adapter.setNativeListener(this);
        MNGPreference preference = keyword(null);
        // Position 2 must reach the container as adChoicePosition, as checked at the end.
        preference.setAdChoicePosition(2);
        adapter.createNative(preference, true);
        idle();
        MAdvertiseNativeContainer container = new MAdvertiseNativeContainer(context);
        View root = new FrameLayout(context);
        // The arguments are the container, a media FrameLayout, an icon ImageView and the root
        // view; a click on root must reach onAdClicked.
        nativeObject.registerViewForInteraction(container, new FrameLayout(context), new ImageView(context), root);
        root.performClick();
        // The Facebook native object's title is its placement id "p1".
        assertEquals(List.of("native p1", "click"), events);
        assertTrue(container.adChoice instanceof AdOptionsView);
        assertEquals(2, container.adChoicePosition);
    }

    /** A bidder that never answers times out, and the round then dispatches with the others' bids. */
    @Test
    public void silentBidderTimesOutAndTheRoundStillDispatches() throws Exception {
        DTBAdRequest.noAnswer = true;
        // Amazon is set to never answer and has an 800 ms time-out, while Criteo still bids.
        BluestackBiddingAdapter adapter = adapter(true, config("AmazonAPS", "appKey", "k", "SlotUUID", "u", "SlotSize", "320x50", "timeoutms", "800"), CRITEO);
        adapter.setBannerListener(this);
        adapter.createBanner(new MNGFrame(320, 50), null);
        idle();
        // After one idle no request exists yet, so the round waits for the silent bidder instead
        // of dispatching on Criteo's bid alone.
        assertNull(((FallbackAdapter) adapter.fallbackAdapter).requestTask);
        // Advancing the looper clock by 800 ms fires Amazon's time-out, and the round then
        // dispatches with Criteo's bid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(List.of("banner CriteoBannerView 50"), events);
        // The second statsLog entry carries status "3" here, where the answered case above records
        // "1".
        assertEquals("3", BluestackBiddingAdapter.statsLog.getJSONObject(1).get("status"));
    }

    /** Banner: a Facebook win is sized from the frame and reports that height. */
    @Test
    public void facebookBannerReportsTheHeightPickedFromTheFrame() throws Exception {
        BluestackBiddingAdapter adapter = adapter(false, config("FBInAppBidding", "placement_id", "p1"));
        adapter.setBannerListener(this);
        // A 320x100 frame is expected to give Facebook's view a height of 90, which is what the
        // listener reports.
        adapter.createBanner(new MNGFrame(320, 100), null);
        idle();
        view.performClick();
        assertEquals(List.of("banner AdView 90", "click"), events);
    }

    /** A winner whose creative fails reports the failure. */
    @Test
    public void winnerWhoseCreativeFailsReportsFailure() throws Exception {
        // An empty placement id makes the winning creative fail. The failure message names the
        // placement and comes through bannerFail.
        BluestackBiddingAdapter adapter = adapter(false, config("FBInAppBidding", "placement_id", ""));
        adapter.setBannerListener(this);
        adapter.createBanner(new MNGFrame(320, 100), null);
        idle();
        assertEquals(List.of("bannerFail No fill for placement ''"), events);
    }
}
