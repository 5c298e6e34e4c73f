/*
 * Runs the four header-bidding wrappers (AmazonBidder, CriteoBidder, SmartBidder, FacebookBidder)
 * against their SDKs in tests. The test class is the listener for all of them and turns every load
 * or fail callback into one line of the shared events list. Each line holds the callback, the log
 * id, and adapter:status:timeout, or "-" when no stats are given. Main-looper time is advanced
 * with idle() so that posted answers and time-outs fire, and Criteo.noBid, a static switch, makes
 * Criteo answer with no bid.
 */
package bidding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.ads.AdConfig;
import app.ads.AdapterStats;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdResponse;
import com.criteo.publisher.Bid;
import com.criteo.publisher.Criteo;
import com.mngads.listener.BluestackAmazonListener;
import com.mngads.listener.BluestackCriteoListener;
import com.mngads.listener.BluestackFBANBListener;
import com.mngads.listener.BluestackSASListener;
import com.smartadserver.android.library.headerbidding.SASBiddingAdResponse;
import com.smartadserver.android.library.headerbidding.SASBiddingFormatType;
import com.smartadserver.android.library.headerbidding.SASBiddingManager;
import com.smartadserver.android.library.model.SASAdPlacement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BiddersTest implements BluestackAmazonListener, BluestackCriteoListener, BluestackSASListener, BluestackFBANBListener {
    final Context context = RuntimeEnvironment.getApplication();
    final List<String> events = new ArrayList<>();

    /**
     * Reads the arguments as key, value pairs, so an odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    static AdConfig config(String name, String... kv) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) params.put(kv[i], kv[i + 1]);
        return new AdConfig(name, params);
    }

    void record(String what, String logId, AdapterStats stats) {
        // A null stats object is logged as "-", so the lines show which failures carried stats.
        events.add(what + " " + logId + " " + (stats == null ? "-" : stats.adapter + ":" + stats.status + ":" + stats.timeout));
    }

    @Override public void loadAmazon(DTBAdResponse r, String logId, AdapterStats s) { record("loadAmazon", logId, s); }
    @Override public void failAmazon(AdError e, String logId, AdapterStats s) { record("failAmazon", logId, s); }
    @Override public void loadCriteo(Bid b, String logId, String slot, AdapterStats s, String bidId) { record("loadCriteo " + bidId, logId, s); }
    @Override public void failCriteo(String logId, String slot, String price, AdapterStats s) { record("failCriteo", logId, s); }
    @Override public void loadSmart(SASBiddingAdResponse r, String logId, AdapterStats s) { record("loadSmart", logId, s); }
    @Override public void failSmart(String logId, AdapterStats s) { record("failSmart", logId, s); }
    @Override public void loadAudienceNetwork(String token, String logId, AdapterStats s, String bidId, String price) { record("loadFB " + bidId, logId, s); }
    @Override public void failAudienceNetwork(String logId, AdapterStats s) { record("failFB", logId, s); }

    static void idle(long ms) {
        // Moves the looper clock forward, running every posted task and delayed time-out due
        // within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @After
    public void reset() {
        // noBid is static and must not carry over into other tests.
        Criteo.noBid = false;
    }

    /** Each bidder settles once, on its SDK's answer, and reports its stats status in debug mode. */
    @Test
    public void biddersSettleOnceOnTheirAnswer() {
        // The last argument is the debug flag; in debug mode success reports status 1.
        AmazonBidder amazon = new AmazonBidder(config("AmazonAPS", "appKey", "k", "SlotUUID", "slot-1", "SlotSize", "320x50"), context, this, "A", true);
        amazon.loadBanner(null);
        CriteoBidder criteo = new CriteoBidder(config("criteo", "adUnitId", "c1", "SlotSize", "300x250"), context, this, "C", true);
        // Time-outs are scheduled before the bids are requested, so the answers must win the race.
        criteo.scheduleTimeout();
        Criteo.getInstance().loadBid(criteo.bannerAdUnit, new CriteoBannerBidListener(criteo));
        SmartBidder smart = new SmartBidder(config("smartAdserverRtbHBinApp", "siteId", "1", "pageId", "p", "formatId", "2"), context, this, "S", true);
        smart.scheduleTimeout();
        new SASBiddingManager(context, new SASAdPlacement(1, "p", 2, "t"), SASBiddingFormatType.BANNER, "EUR", new SmartBiddingListener(smart)).load();
        FacebookBidder facebook = new FacebookBidder(config("FBInAppBidding", "placement_id", "p1", "timeoutms", "200"), context, this, "F", true);
        facebook.scheduleTimeout();
        facebook.requestBid();
        // 5 s passes every time-out, so the lines show the answers settled first.
        idle(5000);
        // Later failures and time-outs change nothing.
        amazon.fail(null, "Time Out");
        criteo.fail("Time Out");
        smart.fail("Time Out");
        facebook.fail("timeout");
        // Lines follow the order of arrival. Facebook keeps its own 200 ms time-out, and the
        // others report the default 1100.
        assertEquals(List.of("loadFB p1 F FBInAppBidding:1:200", "loadAmazon A AmazonAPS:1:1100",
                "loadCriteo c1 C criteo:1:1100", "loadSmart S smartAdserverRtbHBinApp:1:1100"), events);
    }

    /** Failures and time-outs settle with status "2" and "3"; a missing config or id fails at once. */
    @Test
    public void biddersFailOnErrorTimeOutOrMissingIds() {
        // Every Criteo bid now comes back empty, which is reported as status 2.
        Criteo.noBid = true;
        CriteoBidder criteo = new CriteoBidder(config("criteo", "adUnitId", "c1", "SlotSize", "320x50"), context, this, "C", true);
        Criteo.getInstance().loadBid(criteo.bannerAdUnit, new CriteoBannerBidListener(criteo));
        // timeoutms 300 sets this bidder's time-out, checked at 299 and 300 ms below.
        SmartBidder smart = new SmartBidder(config("smartAdserverRtbHBinApp", "siteId", "1", "pageId", "p", "formatId", "2", "timeoutms", "300"), context, this, "S", true);
        smart.scheduleTimeout();
        // With no pageId this bidder fails during construction, and with the debug flag off it
        // logs no stats.
        new SmartBidder(config("smartAdserverRtbHBinApp", "siteId", "1", "formatId", "2"), context, this, "S2", false);
        // A missing appKey fails at once with status 2.
        new AmazonBidder(config("AmazonAPS", "SlotUUID", "u"), context, this, "A", true);
        // A banner load with no slot size fails the bid; Criteo takes a unit with no size as interstitial.
        new AmazonBidder(config("AmazonAPS", "appKey", "k", "SlotUUID", "u"), context, this, "A2", false).loadBanner(null);
        // The unit has no SlotSize, so the interstitial unit is loaded.
        CriteoBidder sizeless = new CriteoBidder(config("criteo", "adUnitId", "c2"), context, this, "C2", false);
        Criteo.getInstance().loadBid(sizeless.interstitialAdUnit, new CriteoInterstitialBidListener(sizeless));
        // A null config fails at once, with no stats even in debug mode.
        new FacebookBidder(null, context, this, "F", true);
        // The first four failures happened synchronously, and the Criteo ones arrive after the
        // looper runs; Smart has not timed out yet.
        idle(299);
        assertEquals(List.of("failSmart S2 -", "failAmazon A AmazonAPS:2:1100", "failAmazon A2 -", "failFB F -",
                "failCriteo C criteo:2:1100", "failCriteo C2 -"), events);
        idle(1);
        // One more millisecond reaches 300 ms, so the seventh line is Smart's time-out with status
        // 3.
        assertEquals("failSmart S smartAdserverRtbHBinApp:3:300", events.get(6));
    }
}
