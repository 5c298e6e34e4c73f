/*
 * Robolectric tests of InfeedContainer, driven through loadAd or directly through
 * RequestCallback.onTaskSucceed, with the main looper idled so posted work runs. They check the
 * request built from saved preferences, location and size, and which creative view each response
 * yields. They also check how errors, failures and clicks reach the listener, that destroy
 * silences late results, and the parallax placement against ScreenHelper.topOffset.
 */
package ads.infeed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.widget.FrameLayout;

import com.mngads.sdk.perf.listener.MNGAd;
import com.mngads.sdk.perf.listener.MNGInfeedListener;
import com.mngads.sdk.perf.request.MNGRequestAdResponse;
import com.mngads.sdk.perf.request.MNGRequestBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import sdk.perf.internal.ads.util.CreativeType;
import sdk.perf.internal.ads.util.RequestPreference;
import ui.helper.ScreenHelper;

@RunWith(RobolectricTestRunner.class)
public class InfeedContainerTest {
    final List<String> events = new ArrayList<>();
    final Activity activity = Robolectric.setupActivity(Activity.class);

    /**
     * The container becomes the activity's content at exactly w by h pixels. Its listener appends
     * each callback's name plus "true" when the ad passed in is this container.
     */
    InfeedContainer container(String adUnitId, int w, int h) {
        InfeedContainer c = new InfeedContainer(activity, adUnitId, w, h);
        c.infeedListener = new MNGInfeedListener() {
            public void onInfeedClicked(MNGAd ad) { events.add("clicked " + (ad == c)); }
            public void onInfeedError(MNGAd ad, Exception e) { events.add("error " + (ad == c)); }
            public void onInfeedFailed(MNGAd ad, Exception e) { events.add("failed " + (ad == c)); }
            public void onInfeedLoaded(MNGAd ad) { events.add("loaded " + (ad == c)); }
        };
        activity.setContentView(c, new FrameLayout.LayoutParams(w, h));
        return c;
    }

    static MNGRequestAdResponse response(String id) {
        MNGRequestAdResponse r = new MNGRequestAdResponse();
        r.E = id;
        return r;
    }

    @Test
    public void loadSendsRequestBuildsAdAndImpressionSavesIdForNextRequest() throws Exception {
        // A saved "7" under this key must become the first request's lastAdId.
        activity.getSharedPreferences("mng_adseerver_sdk_file", 0).edit().putString("banner_ad_id", "7").apply();
        InfeedContainer c = container("unit", 1000, 600);
        c.location = new Location("gps");
        c.location.setLatitude(48.5);
        c.location.setLongitude(2.25);
        c.preference = new RequestPreference();
        c.loadAd();
        MNGRequestBuilder b = c.requestTask.builder;
        assertEquals("7", b.lastAdId);
        assertEquals(48.5, b.e, 0);
        assertEquals(2.25, b.d, 0);
        assertSame(c.preference, b.f);
        // o and p must carry the container's 1000 by 600 size.
        assertEquals(1000, b.o);
        assertEquals(600, b.p);
        assertEquals("2", b.t_2);

        // Running the main looper delivers the request's result to the container.
        shadowOf(getMainLooper()).idle();
        InfeedAdView view = c.infeedView;
        assertNotNull(view.videoAd);
        assertEquals(List.of("loaded true"), events);
        view.videoAd.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("clicked true", events.get(1));

        // The view is seen: its viewability tracker requests the impression.
        view.getViewTreeObserver().dispatchOnDraw();
        // The tracker may have started a timer thread; joining it for up to five seconds, before
        // idling, lets its posted impression work reach the main looper.
        Thread timer = view.tracker.timerThread;
        if (timer != null) {
            timer.join(5000);
        }
        shadowOf(getMainLooper()).idle();
        // After the impression, the response is marked and handed to viewer. The next request must
        // then send its E as lastAdId in place of the saved "7".
        MNGRequestAdResponse seen = c.adResponse;
        assertTrue(seen.marked);
        assertSame(seen, c.viewer.response);
        c.loadAd();
        assertEquals(seen.E, c.requestTask.builder.lastAdId);
    }

    @Test
    public void responseFlagsChooseTheCreative() {
        InfeedContainer c = container("unit", 300, 250);
        MNGRequestAdResponse media = response("1"), nat = response("2"), inline = response("3"),
                video = response("4"), banner = response("5");
        // Each response gets a different flag combination, and banner gets none, so each call
        // should fill a different creative field.
        media.N = nat.N = inline.M = true;
        media.X.u.g = true;
        video.Q = CreativeType.VIDEO;
        new RequestCallback(c).onTaskSucceed(media);
        shadowOf(getMainLooper()).idle();
        assertNotNull(c.infeedView.mediaAd);
        new RequestCallback(c).onTaskSucceed(nat);
        shadowOf(getMainLooper()).idle();
        assertNotNull(c.infeedView.nativeAd);
        new RequestCallback(c).onTaskSucceed(inline);
        shadowOf(getMainLooper()).idle();
        assertNotNull(c.infeedView.inlineAd);
        new RequestCallback(c).onTaskSucceed(video);
        shadowOf(getMainLooper()).idle();
        assertNotNull(c.infeedView.videoAd);
        new RequestCallback(c).onTaskSucceed(banner);
        shadowOf(getMainLooper()).idle();
        assertNotNull(c.infeedView.bannerAd);
        // Each new view replaced the one before.
        assertEquals(1, c.getChildCount());
        // Five successful responses give five loaded events, although only the latest view stays
        // attached.
        assertEquals(5, events.stream().filter("loaded true"::equals).count());
    }

    @Test
    public void creativeErrorAndRequestFailureReachTheListener() {
        InfeedContainer c = container("unit", 300, 250);
        // An empty E on an otherwise successful response must produce an error callback, while an
        // empty ad unit id makes the request itself fail.
        new RequestCallback(c).onTaskSucceed(response(""));
        shadowOf(getMainLooper()).idle();
        // This second container replaces the first as content but shares events, so the order is
        // the first container's error, then this one's failure.
        container("", 300, 250).loadAd();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("error true", "failed true"), events);
    }

    @Test
    public void destroyStopsLateCallbacks() {
        InfeedContainer c = container("unit", 300, 250);
        c.loadAd();
        // destroy runs before the looper does, so the pending result must not create a view.
        c.destroy();
        shadowOf(getMainLooper()).idle();
        assertNull(c.infeedView);

        InfeedContainer d = container("unit", 300, 250);
        new RequestCallback(d).onTaskSucceed(response("9"));
        shadowOf(getMainLooper()).idle();
        events.clear();
        // The click is queued and destroy runs before the looper drains it, so no callback may
        // arrive, and the container must leave its parent.
        d.infeedView.bannerAd.performClick();
        d.destroy();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(), events);
        assertNull(d.getParent());
    }

    @Test
    public void parallaxKeepsTheCreativeInPlaceWhileTheContainerMoves() {
        InfeedContainer c = container("unit", 300, 250);
        MNGRequestAdResponse r = response("1");
        // Setting b_4 to "parallax" selects the parallax layout.
        r.b_4 = "parallax";
        new RequestCallback(c).onTaskSucceed(r);
        shadowOf(getMainLooper()).idle();
        InfeedAdView view = c.infeedView;
        // topOffset is static and is reset in finally so later tests start at zero.
        ScreenHelper.topOffset = 50;
        try {
            view.measure(300, 250);
            view.layout(0, 0, 300, view.getMeasuredHeight());
            int screen = ScreenHelper.getScreenSize(activity)[1];
            // The view must be as tall as the screen minus the 50 px top offset.
            assertEquals(screen - 50, view.getMeasuredHeight());
            int[] at = new int[2], root = new int[2];
            ScreenHelper.getRootView(activity).getLocationOnScreen(root);
            // For each translation, including none, the banner must stay centred in the screen
            // area below the offset. For example, an 800 px screen and a 250 px banner give root
            // top + 50 + (750 - 250) / 2, that is root top + 300.
            for (int dy : new int[]{0, 400, -300}) {
                c.setTranslationY(dy);
                // The pre-draw pass is where the banner's position is expected to be corrected
                // after the container moves.
                view.getViewTreeObserver().dispatchOnPreDraw();
                view.bannerAd.getLocationOnScreen(at);
                // Centred in the screen below the top offset.
                assertEquals(root[1] + 50 + (screen - 50 - view.bannerAd.getMeasuredHeight()) / 2, at[1]);
            }
        } finally {
            ScreenHelper.topOffset = 0;
        }
    }
}
