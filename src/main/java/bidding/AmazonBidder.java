/*
 * Holds the state of one Amazon Publisher Services bid and settles it at most once. Construction
 * reads the app key, slot UUID, slot size and timeout from the config, creates a main-thread
 * handler and timeout task, and registers the app key. loadBanner or loadInterstitial then posts
 * the timeout and sends a DTBAdRequest whose AmazonAdCallback reports the result. The callback,
 * fail and AmazonTimeoutTask all check and clear the shared pending flag, so only the first one
 * reaches the listener.
 */
package bidding;

import android.content.Context;
import android.os.Handler;

import app.ads.AdConfig;
import app.ads.AdUtils;
import app.ads.AdapterStats;
import app.utils.Utils;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdSize;
import com.mngads.listener.BluestackAmazonListener;
import com.mngads.util.MNGPreference;

import java.util.Date;

/**
 * Runs one Amazon bid request and settles it once: by its answer, by failure or by timeout.
 */
public class AmazonBidder
{
    public BluestackAmazonListener listener;
    public final Context context;
    public final String label;
    public long startTime;
    public final boolean logEnabled;
    public AdapterStats tracker;

    public Handler handler;
    public Runnable timeoutTask;
    /**
     * Cleared by the first settling path and never set back to true, so one instance settles a
     * single bid.
     */
    public boolean pending = true;
    /**
     * Milliseconds, replaced by the config's "timeoutms": "800" gives 800, while "abc" falls back
     * to 1100.
     */
    public long timeoutMs = 1100;

    public String appKey;
    public String slotUuid, slotSize;

    public AmazonBidder( AdConfig adUnitConfig, Context context, BluestackAmazonListener listener, String label, boolean logEnabled )
    {
        this.listener = listener;
        this.context = context;
        this.label = label;

        startTime = System.currentTimeMillis();
        // Must be assigned before applyConfig, which reads it to decide whether to create the
        // tracker.
        this.logEnabled = logEnabled;
        applyConfig(adUnitConfig);
    }

    public final void applyConfig(AdConfig cfg)
    {
        if (cfg != null)
        {
            appKey = cfg.params.get("appKey");
            slotUuid = cfg.params.get("SlotUUID");
            slotSize = cfg.params.get("SlotSize");

            try
            {
                String raw = cfg.params.get("timeoutms");
                if(raw!=null) timeoutMs = Long.parseLong(raw);
            }
            catch (Exception e) { timeoutMs = 1100; }

            if (logEnabled)
            {
                tracker = new AdapterStats("AmazonAPS");
                tracker.setTimeoutMs(String.valueOf(timeoutMs));
            }
            // Built on the main looper so the timeout task runs on the main thread; fail and the
            // success callback remove and null it.
            handler = new Handler(context.getMainLooper());
            timeoutTask = new AmazonTimeoutTask(this);

            // With a usable key the SDK is registered now; otherwise the bid fails at once, and
            // later load calls find pending already cleared.
            if (hasValidIds()) AdRegistration.getInstance(appKey, context);
            else fail(null, "AdUnit Id NULL");
        }
        else fail(null, "AdUnit Id NULL");
    }

    public void loadBanner(MNGPreference prefs)
    {
        // Restarts the clock so the logged duration counts from this load rather than from
        // construction.
        startTime = System.currentTimeMillis();
        if (hasValidIds())
        {
            // Posted before the size is checked; a bad size then ends in fail, which removes this
            // post again.
            if (handler != null) handler.postDelayed(timeoutTask, timeoutMs);
            AdRegistration.useGeoLocation(prefs != null && prefs.getLocation()!=null);

            // slot size is given as "<width>x<height>"; without it the bid fails
            String[] parts = slotSize != null ? slotSize.split("x") : new String[0];
            if (parts.length < 2) { fail(null, "Banner AdUnit NULL"); return; }
            DTBAdRequest req = new DTBAdRequest();
            // A size such as "320x50" gives width 320 and height 50.
            req.setSizes(new DTBAdSize(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), slotUuid));
            req.loadAd(new AmazonAdCallback(this));
        }
        else fail(null, "Banner AdUnit NULL");
    }

    public void loadInterstitial(MNGPreference prefs)
    {
        startTime = System.currentTimeMillis();
        if (hasValidIds())
        {
            if (handler != null) handler.postDelayed(timeoutTask, timeoutMs);
            AdRegistration.useGeoLocation(prefs != null && prefs.getLocation()!=null);

            DTBAdRequest req = new DTBAdRequest();
            req.setSizes(new DTBAdSize.DTBInterstitialAdSize(slotUuid));
            req.loadAd( new AmazonAdCallback( this));
        }
        else fail(null, "Interstitial AdUnit NULL");
    }

    /**
     * When AdUtils reports a null connection type, the Amazon SDK must also be available; in every
     * case appKey must be non-null and non-empty.
     */
    public final boolean hasValidIds()
    {
        String netType = AdUtils.getConnectionType(context);
        if (netType == null) return AdUtils.isSdkAvailable(context,"Amazon Publisher Services") && (appKey != null && !appKey.isEmpty());
        return (appKey != null && !appKey.isEmpty());
    }

    public final void fail(AdError error, String reason)
    {
        if (!pending) return;
        pending = false;

        // Removing the queued post keeps AmazonTimeoutTask from running after the bid is settled.
        if (handler != null) { handler.removeCallbacks(timeoutTask); handler=null; timeoutTask=null; }

        // Unlike the success path, the failure duration is logged even when logEnabled is false.
        StringBuilder sb = Utils.newBuilderFromString("Amazon Fail - End Task In ");
        Utils.logLongDifference(System.currentTimeMillis(), startTime, sb, 2, "Bluestack Bidding");

        if (logEnabled)
        {
            // A timeout is marked with status "3" and every other reason with "2"; success sets
            // "1".
            if("Time Out".equals(reason))
            {
                if(tracker!=null)
                {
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
        if (listener != null) listener.failAmazon(error, label, tracker);
        listener = null;
    }
}
