/*
 * Robolectric tests that drive AppLovinAdapter only through its create, display, show and release
 * calls, and check what it reports through one shared Recorder. Each adapter is built from a
 * params map holding just "zoneId", a context, a Handler on the main looper and a time-out in
 * milliseconds. Loads finish in tasks posted to the main looper, so a test must call idle() before
 * it checks a listener event or a ready flag. Static flags on the SDK class change what every
 * adapter sees, so a test that sets one restores it in a finally block.
 */
package app.ads.adapters;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.mngads.util.MNGFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AppLovinAdapterTest {
    /**
     * JUnit builds a new test instance for each test method, so each test starts with an empty
     * events list.
     */
    final Recorder rec = new Recorder();
    final Context app = RuntimeEnvironment.getApplication();

    /**
     * The adapter gets only the zoneId. The time-out is in milliseconds; 0 is used below to make
     * the time-out win over any load.
     */
    AppLovinAdapter adapter(Context context, String zoneId, int timeOut) {
        HashMap<String, String> params = new HashMap<>();
        params.put("zoneId", zoneId);
        return new AppLovinAdapter(params, context, new Handler(Looper.getMainLooper()), timeOut);
    }

    /**
     * Runs every task already due on the main looper. Without this call, load callbacks never run,
     * listeners stay silent and ready checks stay false.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerSizeComesFromFrameHeightAndTablet() {
        AppLovinAdapter a = adapter(app, "zone", 5000);
        a.setBannerListener(rec);
        // A 320x90 frame is expected to pick BANNER, which the listener reports with height 50
        // rather than the frame's 90.
        assertTrue(a.createBanner(new MNGFrame(320, 90), null));
        idle();
        assertSame(AppLovinAdSize.BANNER, a.bannerAdView.size);
        // The view handed to bannerDidLoad is the adapter's own bannerAdView, not a wrapper around
        // it.
        assertSame(a.bannerAdView, rec.view);
        assertTrue(a.createBanner(new MNGFrame(300, 250), null));
        idle();
        assertSame(AppLovinAdSize.MREC, a.bannerAdView.size);
        // The sw720dp qualifier gives the device a smallest width of 720dp, so from here the same
        // adapter sees a tablet and 728x90 maps to LEADER.
        RuntimeEnvironment.setQualifiers("sw720dp");
        assertTrue(a.createBanner(new MNGFrame(728, 90), null));
        idle();
        assertSame(AppLovinAdSize.LEADER, a.bannerAdView.size);
        // Each create call adds one load event, in the order the sizes were tried: BANNER 50, MREC
        // 250, LEADER 90.
        assertEquals(Arrays.asList("banner 50", "banner 250", "banner 90"), rec.events);
    }

    @Test
    public void interstitialNeedsActivityAndShowsOnceLoaded() {
        // With the application context, which is not an Activity, createInterstitial returns false
        // before any load starts.
        assertFalse(adapter(app, "zone", 5000).createInterstitial(null, false));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppLovinAdapter a = adapter(activity, "zone", 5000);
        a.setInterstitialListener(rec);
        assertTrue(a.createInterstitial(null, false));
        // The load has not run yet, so display is refused and no "displayed" event is written.
        assertFalse(a.displayInterstitial());
        idle();
        assertTrue(a.displayInterstitial());
        idle();
        // After idle, display reports both "displayed" and "disappear", so the test never has to
        // close the ad itself.
        assertEquals(Arrays.asList("interstitial", "displayed", "disappear"), rec.events);
    }

    @Test
    public void nativeCallToActionClickReachesListener() {
        AppLovinAdapter a = adapter(app, "zone", 5000);
        a.setNativeListener(rec);
        a.setClickListener(rec);
        assertTrue(a.createNative(null, false));
        idle();
        // The loaded native object's title is pinned to the app's package name.
        assertEquals(app.getPackageName(), rec.nativeObject.title);
        Button cta = new Button(app);
        // Only the call-to-action view is passed; the other three slots are null, and a click on
        // that button alone must reach onAdClicked.
        rec.nativeObject.registerViewForInteraction(null, null, null, cta);
        cta.performClick();
        assertEquals(Arrays.asList("native", "click"), rec.events);
    }

    @Test
    public void rewardedShowsOnlyOnceLoaded() {
        // The zone "coins" comes back as the reward type in "reward coins 1.0", with the amount
        // 1.0.
        AppLovinAdapter a = adapter(app, "coins", 5000);
        a.setRewardedVideoListener(rec);
        assertTrue(a.createRewardedVideo(null));
        assertFalse(a.showRewardedVideo());
        idle();
        assertTrue(a.showRewardedVideo());
        idle();
        // Once shown, the video is no longer ready, so a second show needs a new
        // createRewardedVideo.
        assertFalse(a.isRewardedVideoReady());
        assertEquals(Arrays.asList("rewarded", "appeared", "reward coins 1.0", "closed"), rec.events);
    }

    @Test
    public void emptyZoneRefusesAndTimeOutOrNoFillFails() {
        // With an empty zoneId the banner, native and rewarded create calls each return false at
        // once.
        AppLovinAdapter empty = adapter(app, "", 5000);
        assertFalse(empty.createBanner(new MNGFrame(320, 50), null));
        assertFalse(empty.createNative(null, false));
        assertFalse(empty.createRewardedVideo(null));

        // A 0 ms time-out fires on the first idle, before the load can answer. The failure message
        // carries the millisecond count.
        AppLovinAdapter slow = adapter(app, "zone", 0);
        slow.setBannerListener(rec);
        slow.createBanner(new MNGFrame(320, 50), null);
        idle();
        assertEquals(Arrays.asList("bannerFail AppLovinAdapter timed out after 0 ms"), rec.events);

        // noFill is static on the SDK class, so it is cleared in finally even when the assertion
        // fails. Otherwise later tests would get no fill.
        AppLovinSdk.noFill = true;
        try {
            // A fresh Recorder keeps the time-out failure already stored in rec out of this list.
            Recorder noFill = new Recorder();
            AppLovinAdapter a = adapter(app, "zone", 5000);
            a.setRewardedVideoListener(noFill);
            a.createRewardedVideo(null);
            idle();
            assertEquals(Arrays.asList("rewardedFail AppLovin failed to provide an ad."), noFill.events);
        } finally {
            AppLovinSdk.noFill = false;
        }
    }

    @Test
    public void errorMessageMapsCodes() {
        // errorMessage is static and is called with null as its first argument. Each known code
        // gets its own sentence, while an unmapped code such as 7 falls back to "Unspecified error
        // : 7".
        assertEquals("AppLovin failed to respond in a timely manner.", AppLovinAdapter.errorMessage(null, -500));
        assertEquals("AppLovin - No internet connection detected.", AppLovinAdapter.errorMessage(null, -103));
        assertEquals("AppLovin - User exited the video prematurely", AppLovinAdapter.errorMessage(null, -600));
        assertEquals("AppLovin - Unspecified error : 7", AppLovinAdapter.errorMessage(null, 7));
    }

    @Test
    public void releaseMemoryFreesOneThingPerCall() {
        // An Activity context is needed so that the interstitial is actually created and there is
        // something to release.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppLovinAdapter a = adapter(activity, "zone", 5000);
        a.createBanner(new MNGFrame(320, 50), null);
        a.createInterstitial(null, false);
        a.createRewardedVideo(null);
        // Each releaseMemory call frees one ad, in the order interstitial, rewarded video, banner.
        // The asserts check that the next ad is still held after each step.
        a.releaseMemory();
        assertNull(a.interstitialDialog);
        assertNotNull(a.incentivizedAd);
        a.releaseMemory();
        assertNull(a.incentivizedAd);
        assertNotNull(a.bannerAdView);
        a.releaseMemory();
        assertNull(a.bannerAdView);
    }
}
