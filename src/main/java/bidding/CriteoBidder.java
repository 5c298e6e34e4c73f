/*
 * Holds the state of one Criteo bid and settles it at most once. The constructor reads the ad unit
 * id, slot size and timeout, creates a main-thread handler and CriteoTimeoutTask, and builds a
 * banner unit for a known slot size or else an interstitial unit. Nothing here posts the timeout;
 * scheduleTimeout must be called for it to run. The bid listeners copy metadata with
 * applyBidMetadata and finish through completeLoad, while a null bid or the timeout ends in fail.
 * Both completeLoad and fail check and clear pending, so only the first outcome reaches the
 * listener.
 */
package bidding;

import android.content.Context;
import android.os.Handler;

import app.ads.AdConfig;
import app.ads.AdapterStats;
import app.utils.Utils;

import com.criteo.publisher.Bid;
import com.criteo.publisher.CriteoBannerView;
import com.criteo.publisher.model.AdSize;
import com.criteo.publisher.model.BannerAdUnit;
import com.criteo.publisher.model.InterstitialAdUnit;
import com.mngads.listener.BluestackCriteoListener;

import support.logging.Logger;

import java.util.Date;
import java.util.Map;

public class CriteoBidder
{
    public BluestackCriteoListener listener;
    public final Context context;
    public final String label;
    public final boolean logEnabled;
    /**
     * Final and set once, so logged durations count from construction even if the request is sent
     * later.
     */
    public final long startTime;
    public AdapterStats tracker;

    public Handler handler;
    public Runnable timeoutTask;
    public boolean pending=true;
    public long timeoutMs=1100;

    public String adUnitId;
    /**
     * Empty until applyBidMetadata copies values from a bid; failCriteo receives these empty
     * strings when no bid metadata arrived.
     */
    public String displayUrl = "", cpm = "";

    public CriteoBannerView bannerView;
    public BannerAdUnit bannerAdUnit;
    public InterstitialAdUnit interstitialAdUnit;

    public CriteoBidder(AdConfig adUnitConfig, Context context, BluestackCriteoListener listener, String label, boolean logEnabled)
    {
        startTime = System.currentTimeMillis();
        this.logEnabled = logEnabled;
        this.listener = listener;
        this.context = context; this.label = label;

        if (adUnitConfig != null)
        {
            adUnitId = adUnitConfig.params.get("adUnitId");
            String slotSize = adUnitConfig.params.get("SlotSize");

            try {
                String raw = adUnitConfig.params.get("timeoutms");
                // An unparsable value such as "1.5s" makes parseLong throw, and the catch restores
                // 1100.
                if(raw!=null) timeoutMs=Long.parseLong(raw);
                }
            catch (Exception e) { timeoutMs=1100; }

            if (logEnabled) { tracker = new AdapterStats("criteo"); tracker.setTimeoutMs(String.valueOf(timeoutMs)); }

            handler = new Handler(context.getMainLooper());
            timeoutTask = new CriteoTimeoutTask(this);

            boolean valid = adUnitId != null && !adUnitId.isEmpty();
            if (!valid) Logger.log(0, "f", "Verify your Criteo AdUnit Id ");

            if (valid)
            {
                // slot sizes without a banner format are treated as interstitial
                bannerAdUnit = createBannerUnit(adUnitId, slotSize);
                // For example "320x50" gives a 320x50 banner unit, while "300x600" or a null size
                // gives no banner unit and an interstitial unit instead.
                if (bannerAdUnit == null) interstitialAdUnit = new InterstitialAdUnit(adUnitId);
            }
            else fail("AdUnit Id NULL");
        }
        else fail("AdUnit Id NULL");

    }

    /**
     * Static so each bid listener can settle the bidder it holds; it returns at once when fail or
     * an earlier response has already cleared pending.
     */
    public static void completeLoad( CriteoBidder bidder, Bid bid)
    {
        if(!bidder.pending) return;
        bidder.pending = false;

        if (bidder.handler != null) { bidder.handler.removeCallbacks(bidder.timeoutTask); bidder.handler=null; bidder.timeoutTask=null; }

        if (bidder.logEnabled)
        {
            StringBuilder sb = Utils.newBuilderFromString("Criteo Load - End Task In ");
            Utils.logLongDifference(System.currentTimeMillis(), bidder.startTime, sb, 2, "Bluestack Bidding");
            if (bidder.tracker != null) { bidder.tracker.status = "1"; bidder.tracker.endTime = new Date(); }
        }
        // displayUrl is whatever applyBidMetadata set before this call, or the empty default.
        if (bidder.listener != null) bidder.listener.loadCriteo(bid, bidder.label, bidder.displayUrl, bidder.tracker, bidder.adUnitId);
        bidder.listener = null;
    }

    public final void fail(String reason)
    {
        if(!pending) return;
        pending=false;

        if (handler != null) { handler.removeCallbacks(timeoutTask); handler=null; timeoutTask=null; }

        // The reason is embedded in the log line, and this line is logged even when logEnabled is
        // false.
        StringBuilder sb = Utils.newBuilderWithThreeStrings("Criteo Fail (", reason, ") - End Task In ");
        Utils.logLongDifference(System.currentTimeMillis(), startTime, sb, 2, "Bluestack Bidding");
        if (logEnabled)
        {
            // Status "3" marks a timeout and "2" any other failure; completeLoad sets "1".
            if("Time Out".equals(reason)) { if (tracker != null) { tracker.status = "3"; tracker.endTime = new Date(); } }
            else { if (tracker != null) { tracker.status = "2"; tracker.endTime = new Date(); } }
        }
        if (listener != null) listener.failCriteo(label, displayUrl, cpm, tracker);
        listener = null;
    }

   public static void applyBidMetadata( CriteoBidder bidder, Map<String, String> metadata)
   {
           // Absent keys leave the previous values, so a bid without "crt_cpm" keeps cpm
           // unchanged.
           if (metadata.get("crt_displayUrl") != null) bidder.displayUrl = metadata.get("crt_displayUrl");
           if (metadata.get("crt_cpm") != null) bidder.cpm = metadata.get("crt_cpm");
   }

    /**
     * A null slot size, like any size not in the table, gives no banner unit.
     */
    public static BannerAdUnit createBannerUnit(String adUnitId, String slotSize)
    {
        // Needed because switching on a null string throws NullPointerException.
        if (slotSize == null) return null;
        switch (slotSize)
        {
            case "300x250":
                return new BannerAdUnit(adUnitId, new AdSize(300, 250));
            case "728x90":
                return new BannerAdUnit(adUnitId, new AdSize(728, 90));
            case "320x50":
                return new BannerAdUnit(adUnitId, new AdSize(320, 50));
            case "320x100":
                return new BannerAdUnit(adUnitId, new AdSize(320, 100));
            case "320x160":
                return new BannerAdUnit(adUnitId, new AdSize(320, 160));
            default:
                return null;
        }
    }

    /**
     * Does nothing when no config was given, because the handler is then never created, or after
     * settling, when it has been nulled.
     */
    public final void scheduleTimeout()
    {
        if (handler != null) handler.postDelayed(timeoutTask, timeoutMs);
    }
}
