/*
 * Holds the state of one Smart AdServer header-bidding request and settles it at most once. The
 * constructor reads the site, page, format and network ids plus the timeout, creates a main-thread
 * handler and SmartTimeoutTask, and configures the shared SASConfiguration when the ids are valid.
 * scheduleTimeout posts the task. SmartBiddingListener settles success, while its failure callback
 * and the timeout go through fail, all guarded by the shared pending flag.
 */
package bidding;

import android.content.Context;
import android.os.Handler;

import app.ads.AdConfig;
import app.ads.AdUtils;
import app.ads.AdapterStats;
import app.utils.Utils;

import com.mngads.listener.BluestackSASListener;
import com.smartadserver.android.library.util.SASConfiguration;

import support.logging.Logger;

import java.util.Date;

public class SmartBidder
 {
     public BluestackSASListener listener;
     public Context context;
     public final String label;
     public final boolean logEnabled;
     public long startTime;
     public AdapterStats tracker;

     public Handler handler;
     public Runnable timeoutTask;
     public boolean pending = true;
     /**
      * Used when "timeoutms" is absent or unparsable, as for the other bidders.
      */
     public long timeoutMs = 1100;

     /**
      * Filled from AdUtils.toInt; the constructor treats -1 in siteId or formatId as invalid.
      */
     public int siteId;
     public String pageId;
     public long formatId;

     public SmartBidder(AdConfig adUnitConfig, Context context, BluestackSASListener listener, String label, boolean logEnabled)
     {
             this.context = context;
             this.listener = listener;
             this.label = label;
             startTime = System.currentTimeMillis();
             this.logEnabled = logEnabled;

                    if (adUnitConfig!=null)
                    {
                        siteId = AdUtils.toInt(adUnitConfig.params.get("siteId"));
                        pageId = adUnitConfig.params.get("pageId");
                        formatId = AdUtils.toInt(adUnitConfig.params.get("formatId"));
                        // Used only to configure the shared SASConfiguration and not kept on the
                        // bidder.
                        int networkId = AdUtils.toInt(adUnitConfig.params.get("networkId"));

                        try {
                            String raw = adUnitConfig.params.get("timeoutms");
                            if(raw!=null) timeoutMs = Long.parseLong(raw);
                            }
                        catch (Exception e) { timeoutMs = 1100; }

                        if (logEnabled) { tracker = new AdapterStats("smartAdserverRtbHBinApp"); tracker.setTimeoutMs(String.valueOf(timeoutMs)); }

                        handler = new Handler(this.context.getMainLooper());
                        timeoutTask = new SmartTimeoutTask(this);

                        // For example formatId 12, siteId 34 and pageId "56" pass, while an empty
                        // pageId or a -1 id fails with "AdUnit Id NULL".
                        boolean valid = formatId != -1 && siteId != -1 && pageId != null && !pageId.isEmpty();
                        if (!valid) Logger.log(0, "f", "Verify your Smart Ids");

                        if (valid) SASConfiguration.getSharedInstance().configure(this.context, networkId);
                        else fail("AdUnit Id NULL");
                    }
                    else fail("AdUnit Id NULL");

     }

    public final void fail(String reason)
     {
             if (!pending) return;
             pending = false;

             // Removes the queued timeout so it does not run after the bid is settled.
             if (handler != null) { handler.removeCallbacks(timeoutTask); handler=null; timeoutTask=null; }

             // Logged whether or not logEnabled is set.
             StringBuilder sb = Utils.newBuilderFromString("Smart Fail - End Task In ");
             Utils.logLongDifference(System.currentTimeMillis(), startTime, sb, 2, "Bluestack Bidding");

             if (logEnabled)
             {
                 // Status "3" is set for the "Time Out" reason from SmartTimeoutTask and "2"
                 // otherwise.
                 if("Time Out".equals(reason)) { if (tracker != null) { tracker.status = "3"; tracker.endTime = new Date(); } }
                 else { if (tracker != null) { tracker.status = "2"; tracker.endTime = new Date(); } }
             }
             if (listener != null) listener.failSmart(label, tracker);
             listener = null;
     }

    public final void scheduleTimeout()
     {
             // Does nothing when no config was given, since the handler is then never created.
             if (handler != null) handler.postDelayed(timeoutTask, timeoutMs);
     }
}
