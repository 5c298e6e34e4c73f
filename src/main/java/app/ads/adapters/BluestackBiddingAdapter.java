package app.ads.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdResponse;
import com.criteo.publisher.Bid;
import com.criteo.publisher.Criteo;
import com.criteo.publisher.CriteoBannerView;
import com.criteo.publisher.CriteoInterstitial;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.RewardedVideoAd;
import com.mngads.listener.BluestackAmazonListener;
import com.mngads.listener.BluestackCriteoListener;
import com.mngads.listener.BluestackFBANBListener;
import com.mngads.listener.BluestackPerfListener;
import com.mngads.listener.BluestackSASListener;
import com.mngads.sdk.perf.request.MNGRequestAdResponse;
import com.mngads.util.MAdvertiseInfeedFrame;
import com.mngads.util.MNGFrame;
import com.mngads.util.MNGPreference;
import com.smartadserver.android.library.headerbidding.SASBiddingAdResponse;
import com.smartadserver.android.library.headerbidding.SASBiddingFormatType;
import com.smartadserver.android.library.headerbidding.SASBiddingManager;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASAdPlacement;
import com.smartadserver.android.library.rewarded.SASRewardedVideoManager;
import com.smartadserver.android.library.ui.SASBannerView;
import com.smartadserver.android.library.ui.SASInterstitialManager;
import com.smartadserver.android.library.util.SASConfiguration;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AdAdapter;
import bidding.AmazonBidder;
import bidding.CriteoBannerBidListener;
import bidding.CriteoBidder;
import bidding.CriteoInfeedBidListener;
import bidding.CriteoInterstitialBidListener;
import bidding.FacebookBidder;
import bidding.SmartBidder;
import bidding.SmartBiddingListener;
import app.ads.AdConfig;
import app.ads.AdUtils;
import app.ads.AdapterStats;
import app.ads.AdType;
import support.logging.Logger;

/**
 * Bluestack bidding adapter
 */
public class BluestackBiddingAdapter extends AdAdapter implements BluestackCriteoListener, BluestackSASListener, BluestackAmazonListener, BluestackFBANBListener, BluestackPerfListener {
    /**
     * Read from the "mng_debug_mode" entry of the "mng_ads_file" shared preferences in the
     * constructor; when false, no stats are logged and mngPerfStats is never created.
     */
    public boolean debugMode = false;
    /**
     * Static, so every construction of this adapter replaces the single array that logAdapterStats
     * appends to for all instances.
     */
    public static JSONArray statsLog;
    public final Context context;
    public final String siteId;
    public MNGFrame bannerFrame;
    public MNGPreference preference;
    public MAdvertiseInfeedFrame infeedFrame;
    public boolean doNotShow;
    /**
     * Format code set by the create* methods and read by the switch in tryDispatchResponse: 1
     * banner, 2 interstitial, 3 infeed, 4 rewarded video, 5 native.
     */
    public int adType;
    public boolean nativeBannerFlag;
    /**
     * Number of bidder objects actually built in the constructor; tryDispatchResponse waits until
     * this many have answered.
     */
    public int bidderCount;
    /**
     * Position of each bidder's entry in adConfig.adapters, or -1 when that bidder is absent from
     * the config.
     */
    public int amazonIndex = -1;
    public int criteoIndex = -1;
    public int smartIndex = -1;
    public int facebookIndex = -1;
    public AmazonBidder amazonBidder;
    public String criteoDisplayUrl;
    public CriteoBidder criteoBidder;
    public CriteoInterstitial criteoInterstitial;
    public SmartBidder smartBidder;
    public FacebookBidder facebookBidder;
    public RewardedVideoAd facebookRewardedAd;
    public InterstitialAd facebookInterstitial;
    public SASInterstitialManager smartInterstitialManager;
    public SASRewardedVideoManager smartRewardedManager;
    public String smartCpm;
    public String criteoBidId;
    public String smartCurrency;
    public String criteoPrice;
    public DTBAdResponse amazonResponse;
    public String fbToken;
    public String fbPlacementId;
    public String fbPropertyId;
    public boolean amazonResponded = false;
    public boolean criteoResponded = false;
    public boolean smartResponded = false;
    public boolean facebookResponded = false;
    /**
     * Taken just before the fallback request so each *AdResponse method can log how many
     * milliseconds the request took.
     */
    public long requestStartTime;

    /**
     * Criteo bids stored by loadCriteo under "<bid hash>_<ad unit id>"; the render methods look a
     * bid up with the key taken from value.Y.b.
     */
    public HashMap<String, Bid> criteoBids = new HashMap<>();
    /**
     * Smart responses stored by loadSmart under the bidding logId; the render methods look them up
     * with the trimmed value.Y.b.
     */
    public HashMap<String, SASBiddingAdResponse> smartBids = new HashMap<>();

    /**
     * Makes the actual ad request once bidding ends; it is also used for ready/show checks until
     * responseReceived turns true.
     */
    public AdAdapter fallbackAdapter;
    /**
     * Set by every *AdResponse method before it renders; from then on the ready and show methods
     * consult this class's own ad objects instead of the fallback adapter.
     */
    public boolean responseReceived = false;
    /**
     * Created in tryDispatchResponse only in debug mode, so reportResponseTiming and reportFailure
     * must not run in debug mode before dispatch.
     */
    public AdapterStats mngPerfStats;

    /**
     * Builds the fallback adapter, reads debug mode, finds each bidder's config entry and creates
     * a bidder only when its entry exists and its SDK class is on the classpath.
     */
    public BluestackBiddingAdapter(final AdConfig adConfig, Context context, Handler handler, int timeOut) throws Exception {
        super(adConfig.params, context, handler, timeOut);
        Logger.log(2, "Bluestack Bidding", "Init Bluestack Bidding Adapter");

        this.context = context;

        // The fallback adapter receives this instance, and the Fallback*Listener objects set in
        // tryDispatchResponse also receive it.
        fallbackAdapter = new FallbackAdapter(adConfig.params, context, handler, timeOut, this);

        // Stats debug
        siteId = adConfig.params.get("s");
        // The debug flag is stored outside the ad config, so it can be switched on without
        // changing the site setup.
        SharedPreferences sp = context.getSharedPreferences("mng_ads_file", Context.MODE_PRIVATE);
        debugMode = sp.getBoolean("mng_debug_mode", false);
        statsLog = new JSONArray();

        // Matching is by exact adapter name; if a name appears twice, the later index overwrites
        // the earlier one.
        for (int i = 0; i < adConfig.adapters.size(); i++) {
            if (adConfig.adapters.get(i).getName().equals("AmazonAPS")) {
                amazonIndex = i;
                Logger.log(2, "Bluestack Bidding", "Amazon SDK OK");
            }
            if (adConfig.adapters.get(i).getName().equals("criteo")) {
                criteoIndex = i;
                Logger.log(2, "Bluestack Bidding", "Criteo SDK OK");
            }
            if (adConfig.adapters.get(i).getName().equals("smartAdserverRtbHBinApp")) {
                smartIndex = i;
                Logger.log(2, "Bluestack Bidding", "Smart SDK OK");
            }
            if (adConfig.adapters.get(i).getName().equals("FBInAppBidding")) {
                facebookIndex = i;
                Logger.log(2, "Bluestack Bidding", "Facebook SDK OK");
            }
        }
        // One id is shared by all bidders built below: current time, site id, device id and a
        // random number from 0 to 99999, joined with "//". For example,
        // 1700000000000//42//abc//5123.
        String logId = System.currentTimeMillis() + "//" + siteId + "//" + AdUtils.getDeviceId(this.context) + "//" + (int) (Math.random() * 100000);

        // BIDDERS
        if ((amazonIndex > -1) && AdUtils.isClassAvailable("com.amazon.device.ads.DTBAdRequest")) {
            Logger.log(2, "Bluestack Bidding", "Amazon HB ON");
            // Counted only here, with the bidder's creation, so bidderCount always equals the
            // number of non-null bidder fields.
            bidderCount++;
            amazonBidder = new AmazonBidder(adConfig.adapters.get(amazonIndex), this.context, this, logId, debugMode);
        }
        if ((criteoIndex > -1) && AdUtils.isClassAvailable("com.criteo.publisher.Criteo")) {
            Logger.log(2, "Bluestack Bidding", "Criteo HB ON");
            bidderCount++;
            criteoBidder = new CriteoBidder(adConfig.adapters.get(criteoIndex), this.context, this, logId, debugMode);
        }
        if ((smartIndex > -1) && AdUtils.isClassAvailable("com.smartadserver.android.library.ui.SASBannerView")) {
            Logger.log(2, "Bluestack Bidding", "Smart HB ON");
            bidderCount++;
            smartBidder = new SmartBidder(adConfig.adapters.get(smartIndex), this.context, this, logId, debugMode);
        }
        if ((facebookIndex > -1) && AdUtils.isClassAvailable("com.facebook.ads.AudienceNetworkAds")) {
            Logger.log(2, "Bluestack Bidding", "Facebook HB ON");
            bidderCount++;
            facebookBidder = new FacebookBidder(adConfig.adapters.get(facebookIndex), this.context, this, logId, debugMode);
        }
    }

    /**
     * Height of a Smart ad element, falling back to the adapter's height when the element has none.
     */
    public static int getAdHeight(BluestackBiddingAdapter adapter, SASAdElement element) {
        // Portrait height wins, then landscape height, then the adapter's banner height. For
        // example, portrait 0 and landscape 50 returns 50; both 0 returns mBannerHeight.
        return element.getPortraitHeight() != 0 ? element.getPortraitHeight()
                : element.getLandscapeHeight() != 0 ? element.getLandscapeHeight() : adapter.mBannerHeight;
    }

    /**
     * Closes the mngperf stats entry with status "2", where reportResponseTiming uses "1"; it only
     * does so in debug mode, after tryDispatchResponse has created mngPerfStats.
     */
    public static void reportFailure(BluestackBiddingAdapter adapter) {
        if (adapter.debugMode) {
            AdapterStats stats = adapter.mngPerfStats;
            stats.status = "2";
            stats.endTime = new Date();
            adapter.logAdapterStats(adapter.mngPerfStats);
        }
    }

    /**
     * Asks all four bidders for a banner bid; the fallback request is sent later, from whichever
     * callback completes the count in tryDispatchResponse.
     */
    @Override
    public boolean createBanner(MNGFrame frame, MNGPreference preference) {
        Logger.log(2, "Bluestack Bidding", "Create Banner");
        this.adType = 1;
        this.preference = preference;
        this.bannerFrame = frame;

        // Starts the overall timeout before any bidder is asked, so the whole bidding round is
        // bounded by mTimeOut.
        startTimeout(mTimeOut);

        if (criteoBidder != null) {
            Logger.log(2, "Bluestack Bidding", "Criteo - Create Banner");
            if (criteoBidder.bannerAdUnit != null) {
                // The Criteo timeout is scheduled only when a bid request is really sent; with no
                // banner unit the bidder is failed at once so it still counts as answered.
                criteoBidder.scheduleTimeout();
                Criteo.getInstance().loadBid(criteoBidder.bannerAdUnit, new CriteoBannerBidListener(criteoBidder));
            } else {
                criteoBidder.fail("Banner AdUnit NULL");
            }
        }
        if (smartBidder != null) {
            Logger.log(2, "Bluestack Bidding", "Smart - Create Banner");
            // Smart's timeout is scheduled before the configuration check, so it runs even when
            // the bidder is failed right away below.
            smartBidder.scheduleTimeout();
            if (SASConfiguration.getSharedInstance().isConfigured()) {
                SASAdPlacement placement = new SASAdPlacement(smartBidder.siteId, smartBidder.pageId, smartBidder.formatId, "banner-inapp-bidding");
                // Bids are requested in EUR; the currency Smart reports back is kept in
                // smartCurrency and passed into the keywords.
                SASBiddingManager manager = new SASBiddingManager(smartBidder.context.getApplicationContext(), placement,
                        SASBiddingFormatType.BANNER, "EUR", new SmartBiddingListener(smartBidder));
                try {
                    // A load that throws is turned into a bidder failure so the Smart answer is
                    // still counted and dispatch is not blocked.
                    manager.load();
                } catch (Exception e) {
                    smartBidder.fail("Banner AdUnit NULL");
                }
            } else {
                smartBidder.fail("Banner AdUnit NULL");
            }
        }
        if (amazonBidder != null) {
            Logger.log(2, "Bluestack Bidding", "Amazon - Create Banner");
            // Amazon receives the caller's preference; any timeout handling for it is left to
            // AmazonBidder, unlike the other bidders here.
            amazonBidder.loadBanner(preference);
        }
        if (facebookBidder != null) {
            Logger.log(2, "Bluestack Bidding", "Facebook - Create Banner");
            facebookBidder.scheduleTimeout();
            facebookBidder.requestBid();
        }
        // Returns true as soon as the requests are sent; the banner result arrives later through
        // the listeners.
        return true;
    }

    /**
     * Same flow as createBanner, with interstitial units and placements; doNotShow is kept and
     * passed on to the fallback's createInterstitial.
     */
    @Override
    public boolean createInterstitial(MNGPreference preference, boolean doNotShow) {
        Logger.log(2, "Bluestack Bidding", "Create Interstitial");
        this.preference = preference;
        this.doNotShow = doNotShow;
        this.adType = 2;

        startTimeout(mTimeOut);

        if (criteoBidder != null) {
            Logger.log(2, "Bluestack Bidding", "Criteo - Create Interstitial");
            if (criteoBidder.interstitialAdUnit != null) {
                criteoBidder.scheduleTimeout();
                Criteo.getInstance().loadBid(criteoBidder.interstitialAdUnit, new CriteoInterstitialBidListener(criteoBidder));
            } else {
                criteoBidder.fail("Interstitial AdUnit NULL");
            }
        }
        if (smartBidder != null) {
            Logger.log(2, "Bluestack Bidding", "Smart - Create Interstitial");
            smartBidder.scheduleTimeout();
            if (SASConfiguration.getSharedInstance().isConfigured()) {
                SASAdPlacement placement = new SASAdPlacement(smartBidder.siteId, smartBidder.pageId, smartBidder.formatId, "interstitial-inapp-bidding");
                SASBiddingManager manager = new SASBiddingManager(smartBidder.context.getApplicationContext(), placement,
                        SASBiddingFormatType.INTERSTITIAL, "EUR", new SmartBiddingListener(smartBidder));
                try {
                    manager.load();
                } catch (Exception e) {
                    smartBidder.fail("Interstitial AdUnit NULL");
                }
            } else {
                smartBidder.fail("Interstitial AdUnit NULL");
            }
        }
        if (amazonBidder != null) {
            Logger.log(2, "Bluestack Bidding", "Amazon - Create Interstitial");
            // Uses the preference just stored in the field, which is the same object as the
            // parameter.
            amazonBidder.loadInterstitial(this.preference);
        }
        if (facebookBidder != null) {
            Logger.log(2, "Bluestack Bidding", "Facebook - Create Interstitial");
            facebookBidder.scheduleTimeout();
            facebookBidder.requestBid();
        }
        return true;
    }

    @Override
    public void releaseMemory() {
        // Synchronized so that a release cannot interleave with another synchronized call on this
        // adapter while the ad objects are destroyed and cleared.
        synchronized (this) {
            if (smartInterstitialManager != null) {
                smartInterstitialManager.onDestroy();
                smartInterstitialManager = null;
            }
            if (null != criteoInterstitial) {
                // The Criteo interstitial has no destroy call here; dropping the reference is all
                // that is done.
                criteoInterstitial = null;
            }
            if (facebookInterstitial != null) {
                facebookInterstitial.destroy();
                facebookInterstitial = null;
            }
            if (facebookRewardedAd != null) {
                facebookRewardedAd.destroy();
                facebookRewardedAd = null;
            }
            if (smartRewardedManager != null) {
                smartRewardedManager.onDestroy();
                smartRewardedManager = null;
            }
            // Banner views are destroyed but their fields are left set, unlike the interstitial
            // and rewarded objects above.
            if (criteoBidder != null) {
                if (criteoBidder.bannerView != null) {
                    criteoBidder.bannerView.destroy();
                }
            }
            if (facebookBidder != null) {
                if (facebookBidder.adView != null) {
                    facebookBidder.adView.destroy();
                }
            }
            // The parent's release runs last, after this class's own ad objects are cleaned up.
            super.releaseMemory();
        }
    }

    @Override
    public boolean createRewardedVideo(MNGPreference prefs) {
        // Rewarded video asks only Smart and Facebook. Criteo and Amazon have no unit for this
        // format and are failed, so they still count as answered and dispatch is not blocked.
        this.adType = 4;
        this.preference = prefs;

        // Started before the bidders are failed, because a failure can complete the count and
        // trigger dispatch straight away.
        startTimeout(mTimeOut);

        if (criteoBidder != null) {
            criteoBidder.fail("Video AdUnit NULL");
        }
        if (amazonBidder != null) {
            amazonBidder.fail(null, "Video AdUnit NULL");
        }
        if (smartBidder != null) {
            Logger.log(2, "Bluestack Bidding", "Smart - Create Rewarded Video");
            smartBidder.scheduleTimeout();
            if (SASConfiguration.getSharedInstance().isConfigured()) {
                SASAdPlacement placement = new SASAdPlacement(smartBidder.siteId, smartBidder.pageId, smartBidder.formatId, "rewardedvideo");
                SASBiddingManager manager = new SASBiddingManager(smartBidder.context.getApplicationContext(), placement,
                        SASBiddingFormatType.REWARDED_VIDEO, "EUR", new SmartBiddingListener(smartBidder));
                try {
                    manager.load();
                } catch (Exception e) {
                    smartBidder.fail("Video AdUnit NULL");
                }
            } else {
                smartBidder.fail("Video AdUnit NULL");
            }
        }
        if (facebookBidder != null) {
            Logger.log(2, "Bluestack Bidding", "Facebook -  Create Rewarded Video");
            facebookBidder.scheduleTimeout();
            facebookBidder.requestBid();
        }
        return true;
    }

    /**
     * Stores the flag that later chooses between a Facebook NativeBannerAd and a NativeAd in
     * nativeAdResponse.
     */
    @Override
    public boolean createNative(MNGPreference prefs, boolean nativeBannerFlag) {
        this.adType = 5;
        this.nativeBannerFlag = nativeBannerFlag;
        this.preference = prefs;

        startTimeout(mTimeOut);

        // Native asks only Facebook. The other bidders have no unit for it and are failed, so they
        // still count as answered.
        if (criteoBidder != null) {
            criteoBidder.fail("Native AdUnit NULL");
        }
        if (smartBidder != null) {
            smartBidder.fail("Native AdUnit NULL");
        }
        if (amazonBidder != null) {
            amazonBidder.fail(null, "Native AdUnit NULL");
        }
        if (facebookBidder != null) {
            Logger.log(2, "Bluestack Bidding", "Facebook -  Create Native Ad");
            if (prefs != null) {
                // The AdChoices position is copied only when preferences are given; otherwise the
                // inherited value stays as it was.
                mAdChoicePosition = prefs.getAdChoicePosition();
            }
            facebookBidder.scheduleTimeout();
            facebookBidder.requestBid();
        }
        return true;
    }

    /**
     * Smart and Criteo requests for infeed reuse the banner format and banner ad unit; only the
     * listener type tells infeed apart.
     */
    @Override
    public boolean createInfeed(MAdvertiseInfeedFrame frame, MNGPreference prefs) {
        this.preference = prefs;
        this.adType = 3;
        this.infeedFrame = frame;

        startTimeout(mTimeOut);
        
        // Infeed asks only Smart and Criteo. Amazon and Facebook have no unit for it and are
        // failed, so they still count as answered.
        if (amazonBidder != null) {
            amazonBidder.fail(null, "Infeed AdUnit NULL");
        }
        if (facebookBidder != null) {
            facebookBidder.fail("Infeed AdUnit NULL");
        }
        if (smartBidder != null) {
            Logger.log(2, "Bluestack Bidding", "Smart - Create Infeed");
            smartBidder.scheduleTimeout();
            if (SASConfiguration.getSharedInstance().isConfigured()) {
                // Same placement label and BANNER format type as createBanner.
                SASAdPlacement placement = new SASAdPlacement(smartBidder.siteId, smartBidder.pageId, smartBidder.formatId, "banner-inapp-bidding");
                SASBiddingManager manager = new SASBiddingManager(smartBidder.context.getApplicationContext(), placement,
                        SASBiddingFormatType.BANNER, "EUR", new SmartBiddingListener(smartBidder));
                try {
                    manager.load();
                } catch (Exception e) {
                    smartBidder.fail("Infeed AdUnit NULL");
                }
            } else {
                smartBidder.fail("Infeed AdUnit NULL");
            }
        }
        if (criteoBidder != null) {
            Logger.log(2, "Bluestack Bidding", "Criteo - Create Infeed");
            if (criteoBidder.bannerAdUnit != null) {
                criteoBidder.scheduleTimeout();
                // CriteoInfeedBidListener is used instead of the banner listener, while the ad
                // unit is the banner unit.
                Criteo.getInstance().loadBid(criteoBidder.bannerAdUnit, new CriteoInfeedBidListener(criteoBidder));
            } else {
                criteoBidder.fail("Infeed AdUnit NULL");
            }
        }
        return true;
    }

    /**
     * Before any direct response, readiness is the fallback's; after it, any one of the three
     * directly loaded interstitials is enough.
     */
    @Override
    public boolean isInterstitialReady() {
        if (responseReceived) {
            return (criteoInterstitial != null && criteoInterstitial.isAdLoaded()) || (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) || (smartInterstitialManager != null && smartInterstitialManager.isShowable());

        } else {
            return fallbackAdapter.isInterstitialReady();
        }
    }

    /**
     * Shows the first non-null interstitial in the order Criteo, Smart, Facebook; returns false
     * when nothing is ready or no branch applies.
     */
    @Override
    public boolean displayInterstitial() {
        if (isInterstitialReady()) {
            if (responseReceived) {
                if (criteoInterstitial != null) {
                    criteoInterstitial.show();
                    return true;
                } else if (smartInterstitialManager != null) {
                    smartInterstitialManager.show();
                    return true;
                } else if (facebookInterstitial != null) {
                    facebookInterstitial.show();
                    return true;
                }

            } else {
                if (fallbackAdapter != null) {
                    return fallbackAdapter.displayInterstitial();
                }
            }
        }
        return false;
    }

    /**
     * Mirrors isInterstitialReady for rewarded video, which only Facebook and Smart can load
     * directly.
     */
    @Override
    public boolean isRewardedVideoReady() {
        if (responseReceived) {
            return (facebookRewardedAd != null && facebookRewardedAd.isAdLoaded()) || (smartRewardedManager != null && smartRewardedManager.hasRewardedVideo());
        } else {
            return fallbackAdapter.isRewardedVideoReady();
        }
    }

    /**
     * Smart is tried before Facebook; before any direct response the call goes to the fallback
     * adapter.
     */
    @Override
    public boolean showRewardedVideo() {
        if (isRewardedVideoReady()) {
            if (responseReceived) {
                if (smartRewardedManager != null) {
                    smartRewardedManager.showRewardedVideo();
                    return true;
                } else if (facebookRewardedAd != null) {
                    facebookRewardedAd.show();
                    return true;
                }
            } else {
                if (fallbackAdapter != null) {
                    return fallbackAdapter.showRewardedVideo();
                }
            }
        }
        return false;
    }

    /**
     * Logging is switched only in SDKs whose bidder is active; Criteo and Facebook logging is not
     * touched.
     */
    @Override
    public void setLoggingEnabled(boolean enable) {
        if (amazonBidder != null) {
            AdRegistration.enableLogging(enable);
        }
        if (smartBidder != null) {
            SASConfiguration.getSharedInstance().setLoggingEnabled(enable);
        }
    }

    // AMAZON
    @Override
    public void loadAmazon(DTBAdResponse response, String logId, AdapterStats amazonStats) {
        Logger.log(2, "Bluestack Bidding", "Amazon Response OK");
        // The Amazon response is kept whole and passed to buildBiddingKeywords; a failure leaves
        // amazonResponse unchanged.
        amazonResponded = true;
        this.amazonResponse = response;
        logAdapterStats(amazonStats);
        tryDispatchResponse(logId);
    }

    /**
     * A failure counts as an answer just like a success, so one bidder that fails still lets
     * dispatch proceed.
     */
    @Override
    public void failAmazon(AdError error, String logId, AdapterStats amazonStats) {
        logAdapterStats(amazonStats);
        Logger.log(2, "Bluestack Bidding", "Amazon NO Response ");
        amazonResponded = true;
        tryDispatchResponse(logId);
    }

    // CRITEO
    @Override
    public void loadCriteo(Bid bid, String logId, String displayUrl, AdapterStats criteoStats, String adUnitId) {
        Logger.log(2, "Bluestack Bidding", "Criteo Response OK");
        // Price, display URL and bid id are stored before the dispatch check so the keywords built
        // there include them.
        criteoResponded = true;
        // Stored as text because buildBiddingKeywords takes all prices as strings.
        this.criteoPrice = String.valueOf(bid.getPrice());
        this.criteoDisplayUrl = displayUrl;
        // The key joins the bid's hash and the Criteo ad unit id, so each bid gets its own entry in
        // criteoBids.
        this.criteoBidId = bid.hashCode() + "_" + adUnitId;
        criteoBids.put(criteoBidId, bid);
        logAdapterStats(criteoStats);
        tryDispatchResponse(logId);
    }
    /**
     * On failure the bidder still supplies a display URL and price, and they overwrite the stored
     * ones.
     */
    @Override
    public void failCriteo(String logId, String displayUrl, String price, AdapterStats criteoStats) {
        Logger.log(2, "Bluestack Bidding", "Criteo NO Response ");
        logAdapterStats(criteoStats);
        criteoResponded = true;
        this.criteoDisplayUrl = displayUrl;
        this.criteoPrice = price;
        tryDispatchResponse(logId);
    }

    // SMART
    @Override
    public void loadSmart(SASBiddingAdResponse response, String logId, AdapterStats smartStats) {
        Logger.log(2, "Bluestack Bidding", "Smart Response OK");
        // CPM and currency come from the bidding price of the response and feed the keywords; the
        // full response is kept for rendering.
        smartResponded = true;
        this.smartCpm = String.valueOf(response.getBiddingAdPrice().getCpm());
        this.smartCurrency = response.getBiddingAdPrice().getCurrency();
        // Keyed by logId, so a Smart render succeeds only when the trimmed value.Y.b equals the
        // logId used here.
        smartBids.put(logId, response);
        logAdapterStats(smartStats);
        tryDispatchResponse(logId);
    }

    /**
     * Records only that Smart answered; smartCpm and smartCurrency keep their previous values.
     */
    @Override
    public void failSmart(String logId, AdapterStats smartStats) {
        Logger.log(2, "Bluestack Bidding", "Smart NO Response ");
        smartResponded = true;
        logAdapterStats(smartStats);
        tryDispatchResponse(logId);
    }

    // FACEBOOK
    @Override
    public void loadAudienceNetwork(String token, String logId, AdapterStats facebookStats, String placementId, String propertyId) {
        // Token, placement and property ids go into the keywords; the token is not reused at
        // render time, which instead passes value.Y.c to withBid.
        Logger.log(2, "Bluestack Bidding", "Facebook Response OK");
        facebookResponded = true;
        this.fbToken = token;
        this.fbPlacementId = placementId;
        this.fbPropertyId = propertyId;
        logAdapterStats(facebookStats);
        tryDispatchResponse(logId);
    }

    /**
     * Marks Facebook as answered without changing the stored token or ids.
     */
    @Override
    public void failAudienceNetwork(String logId, AdapterStats facebookStats) {
        Logger.log(2, "Bluestack Bidding", "Facebook NO Response ");
        facebookResponded = true;
        logAdapterStats(facebookStats);
        tryDispatchResponse(logId);
    }

    // Once every active bidder has answered, request the fallback adapter with the bidding keywords
    public final void tryDispatchResponse(String logId) {
        // Counts answers only for bidders that exist. For example, with Criteo and Smart active,
        // bidderCount is 2: after Criteo answers the count is 1 and nothing happens, and after
        // Smart answers it is 2 and the request is dispatched.
        int responsesReceived = 0;

        if ((criteoBidder != null) && criteoResponded) {
            responsesReceived++;
        }

        if ((smartBidder != null) && smartResponded) {
            responsesReceived++;
        }
        if ((amazonBidder != null) && amazonResponded) {
            responsesReceived++;
        }

        if ((facebookBidder != null) && facebookResponded) {
            responsesReceived++;
        }

        // Each callback calls this method, so the equality is reached on the callback that brings
        // in the last missing answer.
        if (responsesReceived == bidderCount) {
            // All stored bid values go in, including null fields of bidders that failed or were
            // never built.
            String bidParams = AdUtils.buildBiddingKeywords(amazonResponse, smartCpm, smartCurrency, criteoPrice, criteoBidId, logId, criteoDisplayUrl, fbToken, fbPlacementId, fbPropertyId);
            // Guarantees a preference object exists before its values are copied below.
            if (preference == null) {
                preference = new MNGPreference();
            }

            MNGPreference retrievedPreferences = preference;
            // A fresh preference is filled so the bid keywords are added to a copy and the
            // caller's preference keeps its own keyword.
            MNGPreference passedPreferences = new MNGPreference();
            if (retrievedPreferences != null) {
                passedPreferences.setKeyword(retrievedPreferences.getKeyword());
                passedPreferences.setAdChoicePosition(retrievedPreferences.getAdChoicePosition());
                passedPreferences.setAge(retrievedPreferences.getAge());
                passedPreferences.setContentUrl(retrievedPreferences.getContentUrl());
                passedPreferences.setLanguage(retrievedPreferences.getLanguage());
                // Location is set together with the consent flag and the context, as this setter
                // requires.
                passedPreferences.setLocation(retrievedPreferences.getLocation(), retrievedPreferences.getConsentFlag(), context);
                passedPreferences.setGender(retrievedPreferences.getGender());
            }

            // Joins the keywords with ";". With bid keywords P: "sport;" becomes "sport;P",
            // "sport" becomes "sport;P", no keyword gives "P", and an empty P leaves the keyword
            // unchanged.
            if (passedPreferences.getKeyword() != null) {
                String oldKeyword = passedPreferences.getKeyword();
                if (oldKeyword.endsWith(";") && !bidParams.isEmpty()) {
                    passedPreferences.setKeyword(oldKeyword + bidParams);
                } else if (!bidParams.isEmpty()) {
                    passedPreferences.setKeyword(passedPreferences.getKeyword() + ";" + bidParams);
                }

            } else {
                if (!bidParams.isEmpty()) {
                    passedPreferences.setKeyword(bidParams);
                }
            }
            Logger.log(2, "Bluestack Bidding", "Preference Ready");
            // Starts the clock for the response-time logs in the *AdResponse methods.
            requestStartTime = System.currentTimeMillis();

            // The mngperf stats entry is opened here and closed by reportResponseTiming or
            // reportFailure, and it records the same timeout as this adapter.
            if (debugMode) {
                Logger.log(2, "Bluestack Bidding", "MNGPerf - Start");
                mngPerfStats = new AdapterStats("mngperf");
                mngPerfStats.setTimeoutMs(String.valueOf(mTimeOut));
            }

            // Each case sets the fallback's ad type and its Fallback*Listener, starts the
            // fallback's timeout, then calls its create method with the keyword preferences.
            switch (this.adType) {
                case 1:
                    fallbackAdapter.mngAdsType = AdType.MNGAdsTypeBanner;
                    fallbackAdapter.setBannerListener(new FallbackBannerListener(this));
                    // The fallback gets the full mTimeOut again, counted from dispatch rather than
                    // from the original create call.
                    fallbackAdapter.startTimeout(this.mTimeOut);
                    fallbackAdapter.createBanner(this.bannerFrame, passedPreferences);
                    break;
                // Default sits between cases but every case ends with break, so its position
                // changes nothing: adType 2 and any value other than 1, 3, 4 or 5 request an
                // interstitial.
                default:
                    fallbackAdapter.mngAdsType = AdType.MNGAdsTypeInterstitial;
                    fallbackAdapter.setInterstitialListener(new FallbackInterstitialListener(this));
                    fallbackAdapter.startTimeout(this.mTimeOut);
                    fallbackAdapter.createInterstitial(passedPreferences, this.doNotShow);
                    break;
                case 3:
                    fallbackAdapter.mngAdsType = AdType.MNGAdsTypeInfeed;
                    fallbackAdapter.setInfeedListener(new FallbackInfeedListener(this));
                    fallbackAdapter.startTimeout(this.mTimeOut);
                    fallbackAdapter.createInfeed(this.infeedFrame, passedPreferences);
                    break;
                case 4:
                    fallbackAdapter.mngAdsType = AdType.MNGAdsTypeVideo;
                    fallbackAdapter.setRewardedVideoListener(new FallbackRewardedVideoListener(this));
                    fallbackAdapter.startTimeout(this.mTimeOut);
                    fallbackAdapter.createRewardedVideo(passedPreferences);
                    break;
                case 5:
                    fallbackAdapter.mngAdsType = AdType.MNGAdsTypeNative;
                    fallbackAdapter.setNativeListener(new FallbackNativeListener(this));
                    fallbackAdapter.startTimeout(this.mTimeOut);
                    fallbackAdapter.createNative(passedPreferences, this.nativeBannerFlag);
                    break;
            }
        }
    }

    /**
     * Branches on the string in value.Y.a: "criteo" renders a Criteo banner, "FBInAppBidding" a
     * Facebook banner, and anything else a Smart banner.
     */
    @Override
    public void bannerAdResponse(MNGRequestAdResponse value) {
        // Closes the mngperf stats before rendering, so the logged end time marks the response,
        // not the display.
        reportResponseTiming();
        responseReceived = true;
        // With a null value.Y nothing is rendered and no failure is reported, though
        // responseReceived is already true.
        if (value.Y != null) {
            if (value.Y.a.equals("criteo")) {
                StringBuilder criteoResponseTime = new StringBuilder("Banner Response From MNGPerf To Criteo - End Task In ");
                criteoResponseTime.append(System.currentTimeMillis() - requestStartTime);
                Logger.log(2, "Bluestack Bidding", criteoResponseTime.toString());
                // The Criteo bid is found by the untrimmed value.Y.b, which must equal a
                // "<hash>_<ad unit id>" key stored by loadCriteo.
                final String bidKey = value.Y.b;
                if (criteoBidder != null) {
                    criteoBidder.bannerView = new CriteoBannerView(criteoBidder.context, criteoBidder.bannerAdUnit);
                    if (criteoBidder.bannerView != null) {
                        criteoBidder.bannerView.setCriteoBannerAdListener(new CriteoBannerListener(this, value));
                        criteoBidder.bannerView.loadAd(criteoBids.get(bidKey));
                    } else {
                        Logger.log(2, "Bluestack Bidding", "Banner Did Fail From Criteo");
                        bannerDidFail(new Exception("Banner Did Fail"));
                    }
                } else {
                    Logger.log(2, "Bluestack Bidding", "Banner Did Fail From Criteo");
                    bannerDidFail(new Exception("Banner Did Fail"));
                }

            } else if (value.Y.a.equals("FBInAppBidding")) {
                StringBuilder fbResponseTime = new StringBuilder("Banner Response From MNGPerf To FB - End Task In ");
                fbResponseTime.append(System.currentTimeMillis() - requestStartTime);
                Logger.log(2, "Bluestack Bidding", fbResponseTime.toString());
                // Facebook takes its bid string from value.Y.c, unlike the Criteo and Smart
                // branches, which use value.Y.b.
                final String bidKey = value.Y.c;

                if (facebookBidder != null) {

                    MNGFrame frame = bannerFrame;
                    AdSize adSize;
                    // Picks the largest Facebook size not taller than the frame. For example, a
                    // frame of height 100 is not under 90 but is under 250, so it gets height 90
                    // and BANNER_HEIGHT_90; height 300 gets the 250 rectangle.
                    if (frame.getHeight() < 90) {
                        facebookBidder.bannerHeight = 50;
                        adSize = AdSize.BANNER_HEIGHT_50;
                    } else if (frame.getHeight() < 250) {
                        facebookBidder.bannerHeight = 90;
                        adSize = AdSize.BANNER_HEIGHT_90;
                    } else {
                        facebookBidder.bannerHeight = 250;
                        adSize = AdSize.RECTANGLE_HEIGHT_250;
                    }
                    facebookBidder.adView = new AdView(facebookBidder.context, facebookBidder.placementId, adSize);

                    if (facebookBidder.adView != null) {
                        facebookBidder.adView.loadAd(facebookBidder.adView.buildLoadAdConfig()
                                .withAdListener(new FacebookBannerListener(this, value))
                                .withBid(bidKey)
                                .build());
                    } else {
                        Logger.log(2, "Bluestack Bidding", "Banner Did Fail From FB");
                        bannerDidFail(new Exception("Banner Did Fail"));
                    }
                } else {
                    Logger.log(2, "Bluestack Bidding", "Banner Did Fail From FB");
                    bannerDidFail(new Exception("Banner Did Fail"));
                }

            } else {
                StringBuilder smartResponseTime = new StringBuilder("Banner Response From MNGPerf To Smart - End Task In ");
                smartResponseTime.append(System.currentTimeMillis() - requestStartTime);
                Logger.log(2, "Bluestack Bidding", smartResponseTime.toString());
                // The Smart key is trimmed before the lookup, so surrounding spaces in value.Y.b
                // do not prevent a match with the stored logId.
                final String bidKey = value.Y.b;

                // A missing Smart bidder or an unknown key both fail the banner instead of loading
                // an empty view.
                if (smartBidder != null && smartBids.get(bidKey.trim()) != null) {
                    SASBiddingAdResponse sasResponse = smartBids.get(bidKey.trim());
                    SASBannerView bannerView = new SASBannerView(smartBidder.context);
                    bannerView.loadAd(sasResponse);
                    bannerView.setBannerListener(new SmartBannerListener(this, value));
                } else {
                    Logger.log(2, "Bluestack Bidding", "Banner Did Fail From Smart");
                    bannerDidFail(new Exception("Banner Did Fail"));
                }
            }
        }
    }

    /**
     * Same as bannerAdResponse, except that only Criteo and Smart branches exist, and every
     * value.Y.a other than "criteo" goes to Smart.
     */
    @Override
    public void infeedAdResponse(MNGRequestAdResponse value) {
        reportResponseTiming();
        responseReceived = true;
        if (value.Y != null) {
            if (value.Y.a.equals("criteo")) {
                StringBuilder criteoResponseTime = new StringBuilder("infeed Response From MNGPerf To Criteo - End Task In ");
                criteoResponseTime.append(System.currentTimeMillis() - requestStartTime);
                Logger.log(2, "Bluestack Bidding", criteoResponseTime.toString());
                final String bidKey = value.Y.b;
                if (criteoBidder != null) {
                    // Uses the banner ad unit with an infeed listener, matching createInfeed.
                    criteoBidder.bannerView = new CriteoBannerView(criteoBidder.context, criteoBidder.bannerAdUnit);
                    if (criteoBidder.bannerView != null) {
                        criteoBidder.bannerView.setCriteoBannerAdListener(new CriteoInfeedListener(this, value));
                        criteoBidder.bannerView.loadAd(criteoBids.get(bidKey));
                    } else {
                        infeedDidFail(new Exception("Infeed Did Fail"));
                    }
                } else {
                    infeedDidFail(new Exception("Infeed Did Fail"));
                }

            } else {
                StringBuilder smartResponseTime = new StringBuilder("infeed Response From MNGPerf To Smart - End Task In ");
                smartResponseTime.append(System.currentTimeMillis() - requestStartTime);
                Logger.log(2, "Bluestack Bidding", smartResponseTime.toString());
                final String bidKey = value.Y.b;

                if (smartBidder != null && smartBids.get(bidKey.trim()) != null) {
                    SASBiddingAdResponse sasResponse = smartBids.get(bidKey.trim());
                    SASBannerView bannerView = new SASBannerView(smartBidder.context);
                    bannerView.loadAd(sasResponse);
                    bannerView.setBannerListener(new SmartInfeedListener(this, value));
                } else {
                    infeedDidFail(new Exception("Infeed Did Fail"));
                }
            }
        }
    }

    /**
     * Interstitial version of the render branch; each loaded ad object is kept in a field so
     * isInterstitialReady, displayInterstitial and releaseMemory can reach it.
     */
    @Override
    public void interstitialAdResponse(MNGRequestAdResponse value) {
        reportResponseTiming();
        responseReceived = true;
        if (value.Y != null) {
            if (value.Y.a.equals("criteo")) {
                StringBuilder criteoResponseTime = new StringBuilder("interstitial Response From MNGPerf To Criteo - End Task In ");
                criteoResponseTime.append(System.currentTimeMillis() - requestStartTime);
                Logger.log(2, "Bluestack Bidding", criteoResponseTime.toString());
                final String bidKey = value.Y.b;
                if (criteoBidder != null) {
                    // A new Criteo interstitial replaces any earlier one; its listener gets the
                    // response value.
                    criteoInterstitial = new CriteoInterstitial();
                    criteoInterstitial.setCriteoInterstitialAdListener(new CriteoInterstitialListener(this, value));
                    criteoInterstitial.loadAd(criteoBids.get(bidKey));
                } else {
                    interstitialDidFail(new Exception("Interstitial Did Fail"));
                }

            } else if (value.Y.a.equals("FBInAppBidding")) {
                StringBuilder fbResponseTime = new StringBuilder("interstitial Response From MNGPerf To FB - End Task In ");
                fbResponseTime.append(System.currentTimeMillis() - requestStartTime);
                Logger.log(2, "Bluestack Bidding", fbResponseTime.toString());
                final String bidKey = value.Y.c;
                if (facebookBidder != null) {
                    facebookInterstitial = new InterstitialAd(facebookBidder.context, facebookBidder.placementId);
                    facebookInterstitial.loadAd(facebookInterstitial
                            .buildLoadAdConfig()
                            .withAdListener(new FacebookInterstitialListener(this, value))
                            .withBid(bidKey)
                            .build());
                } else {
                    interstitialDidFail(new Exception("Interstitial Did Fail"));
                }

            } else {
                StringBuilder smartResponseTime = new StringBuilder("interstitial Response From MNGPerf To Smart - End Task In ");
                smartResponseTime.append(System.currentTimeMillis() - requestStartTime);
                Logger.log(2, "Bluestack Bidding", smartResponseTime.toString());
                final String bidKey = value.Y.b;

                if (smartBidder != null && smartBids.get(bidKey.trim()) != null) {
                    SASBiddingAdResponse sasResponse = smartBids.get(bidKey.trim());
                    // The manager is stored in smartInterstitialManager after loadAd is called,
                    // and the listener is attached last.
                    SASInterstitialManager manager = new SASInterstitialManager(smartBidder.context, sasResponse);
                    manager.loadAd();
                    smartInterstitialManager = manager;
                    manager.setInterstitialListener(new SmartInterstitialListener(this, value));
                } else {
                    interstitialDidFail(new Exception("Interstitial Did Fail"));
                }
            }
        }
    }

    /**
     * Only Facebook serves native ads here, so value.Y.a is not checked and value.Y.c is always
     * used as the bid.
     */
    @Override
    public void nativeAdResponse(MNGRequestAdResponse value) {
        reportResponseTiming();
        responseReceived = true;
        if (value.Y != null) {
            StringBuilder fbResponseTime = new StringBuilder("nativeAd Response From MNGPerf To FB - End Task In ");
            fbResponseTime.append(System.currentTimeMillis() - requestStartTime);
            Logger.log(2, "Bluestack Bidding", fbResponseTime.toString());
            String bidKey = value.Y.c;
            if (facebookBidder != null) {
                // The listener receives whichever Facebook object was built and null in the other
                // slot, depending on nativeBannerFlag.
                if (nativeBannerFlag) {
                    NativeBannerAd fbBannerNativeAd = new NativeBannerAd(facebookBidder.context, facebookBidder.placementId);
                    fbBannerNativeAd.loadAd(fbBannerNativeAd.buildLoadAdConfig()
                            .withAdListener(new FacebookNativeListener(this, fbBannerNativeAd, value, null))
                            .withBid(bidKey)
                            .build());
                } else {
                    NativeAd fbNativeAd = new NativeAd(facebookBidder.context, facebookBidder.placementId);
                    fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig()
                            .withAdListener(new FacebookNativeListener(this, null, value, fbNativeAd))
                            .withBid(bidKey)
                            .build());
                }

            } else {
                Logger.log(2, "Bluestack Bidding", "Native Did Fail From FB");
                nativeObjectDidFail(new Exception("Native Did Fail"));
            }

        }
    }

    /**
     * Facebook is chosen only when value.Y.a equals "FBInAppBidding"; any other value goes to
     * Smart with the trimmed value.Y.b as key.
     */
    @Override
    public void rewardedVideoAdResponse(MNGRequestAdResponse value) {
        reportResponseTiming();
        responseReceived = true;
        if (value.Y != null) {
            if (value.Y.a.equals("FBInAppBidding")) {
                StringBuilder fbResponseTime = new StringBuilder("rewardedVideo Response From MNGPerf To FB - End Task In ");
                fbResponseTime.append(System.currentTimeMillis() - requestStartTime);
                Logger.log(2, "Bluestack Bidding", fbResponseTime.toString());
                String bidKey = value.Y.c;
                if (facebookBidder != null) {
                    facebookRewardedAd = new RewardedVideoAd(facebookBidder.context, facebookBidder.placementId);
                    facebookRewardedAd.loadAd(facebookRewardedAd
                            .buildLoadAdConfig()
                            .withAdListener(new FacebookRewardedVideoListener(this, value))
                            .withBid(bidKey)
                            .build());
                } else {
                    rewardedVideoDidFail(new Exception("Rewarded Video Did Fail"));
                }

            } else {
                StringBuilder smartResponseTime = new StringBuilder("rewardedVideo Response From MNGPerf To Smart - End Task In ");
                smartResponseTime.append(System.currentTimeMillis() - requestStartTime);
                Logger.log(2, "Bluestack Bidding", smartResponseTime.toString());
                final String bidKey = value.Y.b;
                if (smartBidder != null && smartBids.get(bidKey.trim()) != null) {
                    SASBiddingAdResponse sasResponse = smartBids.get(bidKey.trim());
                    SASRewardedVideoManager manager = new SASRewardedVideoManager(smartBidder.context, sasResponse);
                    manager.loadRewardedVideo();
                    smartRewardedManager = manager;
                    // Unlike the other Smart listeners, SasRewardListener is given only this
                    // adapter and not the response value.
                    manager.setRewardedVideoListener(new SasRewardListener(this));
                } else {
                    rewardedVideoDidFail(new Exception("Rewarded Video Did Fail"));
                }
            }
        }
    }

    /**
     * Marks the mngperf entry successful with status "1" and the current time, and only in debug
     * mode, where mngPerfStats was created at dispatch.
     */
    public final void reportResponseTiming() {
        if (debugMode) {
            mngPerfStats.status = "1";
            mngPerfStats.endTime = new Date();
            logAdapterStats(mngPerfStats);
        }
    }

    /**
     * Appends one JSON object per call with adapter, timeout, start, end and status; nothing is
     * logged without stats, without the shared array, or outside debug mode.
     */
    public final void logAdapterStats(AdapterStats stats) {
        if (stats != null && statsLog != null && debugMode) {
            JSONObject adapterStatsJSON = new JSONObject();
            try {
                adapterStatsJSON.put("adapter", stats.adapter);
                adapterStatsJSON.put("timeout", stats.timeout);
                // Start and end times are written with the same pattern: date, time with fraction
                // of a second, and zone offset.
                adapterStatsJSON.put("start", AdUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", stats.start));
                adapterStatsJSON.put("end", AdUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", stats.endTime));
                adapterStatsJSON.put("status", stats.status);
            } catch (JSONException ignore) {
            }
            statsLog.put(adapterStatsJSON);
        }
    }
}
