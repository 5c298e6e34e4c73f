/*
 * Holds the state of one Audience Network bid, whose result here is a bidder token rather than an
 * ad response. The constructor reads the placement id, property id and timeout, then creates a
 * main-thread handler and FacebookTimeoutTask, which scheduleTimeout posts. requestBid settles
 * success by fetching the token and passing it with both ids to the listener, and fail settles
 * failure. Both methods return at once if the shared pending flag is already cleared.
 */
package bidding;

import android.content.Context;
import android.os.Handler;

import app.ads.AdConfig;
import app.ads.AdapterStats;
import app.utils.Utils;

import com.facebook.ads.AdView;
import com.facebook.ads.BidderTokenProvider;
import com.mngads.listener.BluestackFBANBListener;

import java.util.Date;

public class FacebookBidder
{
    public BluestackFBANBListener listener;
    public final Context context;
    public final String label;
    public final boolean logEnabled;
    public final long startTime;
    public AdapterStats tracker;

    public Handler handler;
    public Runnable timeoutTask;
    public boolean pending=true;
    /**
     * Has no initial value, so it stays 0 when "timeoutms" is absent; only an unparsable value
     * sets 1100.
     */
    public long timeoutMs;

    public String placementId, propertyId;
    public int bannerHeight;
    public AdView adView;

    public FacebookBidder( AdConfig adUnitConfig, Context context, BluestackFBANBListener listener, String label, boolean logEnabled )
    {
        this.context=context;
        this.listener=listener;
        this.label=label;
        startTime = System.currentTimeMillis();
        this.logEnabled = logEnabled;

        // Without a config no handler or task is created, so the bid fails at once and
        // scheduleTimeout does nothing.
        if(adUnitConfig!=null)
        {
            placementId = adUnitConfig.params.get("placement_id");
            propertyId = adUnitConfig.params.get("property_id");
            try {
                String raw = adUnitConfig.params.get("timeoutms");
                if(raw!=null) timeoutMs = Long.parseLong(raw);
            }
            catch (Exception e) { timeoutMs = 1100; }
            if(logEnabled)
            {
                tracker = new AdapterStats("FBInAppBidding");
                tracker.setTimeoutMs(String.valueOf(timeoutMs));
            }
            // Uses the main looper, so the timeout task runs on the main thread.
            handler = new Handler(context.getMainLooper());
            timeoutTask = new FacebookTimeoutTask(this);
        }
        else fail("AdUnit Id NULL");
    }

    public final void fail(String reason)
    {
        if(!pending) return;
        pending=false;

        if(handler!=null)
        {
            handler.removeCallbacks(timeoutTask);
            handler=null;
            timeoutTask=null;
        }
        // Logged even when logEnabled is false, unlike the success path.
        StringBuilder sb = Utils.newBuilderFromString("AudienceNetwork Fail - End Task In ");
        Utils.logLongDifference(System.currentTimeMillis(), startTime, sb, 2, "Bluestack Bidding");

        if(logEnabled)
        {
            // Matches the lowercase reason sent by FacebookTimeoutTask; status "3" marks a timeout
            // and "2" anything else.
            if ("timeout".equals(reason))
            {
                if(tracker!=null) {
                    tracker.status = "3";
                    tracker.endTime = new Date();
                }
            }
            else
            {
                if(tracker!=null)
                {
                    tracker.status = "2";
                    tracker.endTime = new Date();
                }
            }
        }
        if(listener!=null) listener.failAudienceNetwork(label,tracker);
        listener=null;
    }

    /**
     * Settles success synchronously; the bidder token is fetched only while a listener is still
     * attached.
     */
    public final void requestBid()
    {
        if(!pending) return;
        pending=false;

        if (handler != null)
        {
            handler.removeCallbacks(timeoutTask);
            handler = null;
            timeoutTask = null;
        }
        if(logEnabled)
        {
            StringBuilder sb = Utils.newBuilderFromString("AudienceNetwork Load - End Task In ");
            Utils.logLongDifference(System.currentTimeMillis(), startTime, sb, 2, "Bluestack Bidding");
            if(tracker!=null)
            {
                tracker.status = "1";
                tracker.endTime = new Date();
            }
        }
        if(listener!=null) listener.loadAudienceNetwork(BidderTokenProvider.getBidderToken(context), label,tracker,placementId,propertyId);
        listener=null;
    }

    /**
     * Until this is called, no timeout can fire for this bid.
     */
    public final void scheduleTimeout()
    {
        if (handler != null) handler.postDelayed(timeoutTask, timeoutMs);
    }
}
