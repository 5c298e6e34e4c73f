/*
 * Tests the impression tracker on a 200 by 100 view laid out inside a 400 by 400 root, with
 * minimums of 100 by 50 px, 50 percent on screen, alpha 0.5 and one second. Each frame() fires the
 * on-draw listeners, which makes the tracker look at the view again. A visible view starts a timer
 * thread. Time spent hidden is left out, the impression fires once the total reaches the duration,
 * and stop() pings the viewability URL once with seen and total seconds.
 */
package app.viewability.impression;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.mngads.sdk.perf.request.MNGRequestAdResponse;
import com.mngads.sdk.perf.viewability.MAdvertiseViewability.MAdvertiseViewabilitySettings;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ViewabilityTrackerTest {
    /**
     * Atomic because the listener may be called from the tracker's timer thread.
     */
    final AtomicInteger impressions = new AtomicInteger();
    final MNGRequestAdResponse response = new MNGRequestAdResponse();
    final View view;
    final ViewabilityTracker tracker;

    public ViewabilityTrackerTest() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        view = new View(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, 200, 100);
        activity.setContentView(root);
        // Measuring and laying out by hand gives the views real bounds without a window pass.
        root.measure(400, 400);
        root.layout(0, 0, 400, 400);
        MAdvertiseViewabilitySettings settings = new MAdvertiseViewabilitySettings();
        settings.minWidth = 100;
        settings.minHeight = 50;
        settings.minPercent = 50;
        settings.minAlpha = 0.5f;
        // One second of time seen, summed across pauses, earns an impression.
        settings.duration = 1f;
        response.viewabilitySettings = settings;
        tracker = new ViewabilityTracker(view, response, v -> impressions.incrementAndGet());
        tracker.startTracking();
    }

    void frame() {
        view.getViewTreeObserver().dispatchOnDraw();
    }

    @Test
    public void impressionAfterDurationVisibleWithHiddenTimeLeftOut() throws Exception {
        frame();
        Thread timer = tracker.timerThread;
        // The view stays on screen for at least 150 ms before it is hidden.
        Thread.sleep(150);
        view.setVisibility(View.INVISIBLE);
        frame();
        // The hidden frame ends the timer thread, and the 5 s cap keeps a stuck thread from
        // hanging the test.
        timer.join(5000);
        // The count paused, keeping what was seen.
        assertTrue(tracker.accumulatedTime >= 150);
        assertEquals(0, impressions.get());
        view.setVisibility(View.VISIBLE);
        frame();
        // The timer runs the rest of the second, and the next frame sends the impression and
        // clears the thread.
        tracker.timerThread.join(5000);
        frame();
        assertEquals(1, impressions.get());
        assertTrue(tracker.impressionSent);
        assertNull(tracker.timerThread);
    }

    @Test
    public void sizePercentAndAlphaBelowSettingsStartNoCount() {
        MAdvertiseViewabilitySettings settings = response.viewabilitySettings;
        // An alpha of 0.4 is under the 0.5 minimum.
        view.setAlpha(0.4f);
        frame();
        assertNull(tracker.timerThread);
        view.setAlpha(1f);
        // The view's 100 px height is now under the 150 px minimum.
        settings.minHeight = 150;
        frame();
        assertNull(tracker.timerThread);
        settings.minHeight = 50;
        // The width minimum is lowered so that at -150 only the percent rule blocks the count.
        settings.minWidth = 40;
        view.setTranslationX(-150); // 50 of 200 px on screen: 25 percent
        frame();
        assertNull(tracker.timerThread);
        // Now 150 of 200 px are on screen, which is 75 percent, so counting starts.
        view.setTranslationX(-50);
        frame();
        assertNotNull(tracker.timerThread);
        // Stops the started timer thread so it does not outlive the test.
        tracker.stop();
    }

    @Test
    public void stopPingsVisibleAndTotalSecondsOnce() throws Exception {
        BlockingQueue<String> queries = new LinkedBlockingQueue<>();
        // Port 0 takes any free port; each request's query is queued and answered 204 with no
        // body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            response.viewabilityUrl = "http://127.0.0.1:" + server.getAddress().getPort()
                    + "/v?seen=mngads:viewabilityperiod&total=mngads:viewabilitytotalperiod";
            // The four frames record four snapshots: visible, faded, visible, hidden.
            frame();
            view.setAlpha(0.2f);
            frame();
            view.setAlpha(1f);
            frame();
            // Hidden time is not seen time.
            view.setVisibility(View.INVISIBLE);
            frame();
            long now = System.currentTimeMillis();
            // Rewritten times: visible from -3000 to -1000 ms (2.0 s), faded until -600, visible
            // to -500 (0.1 s), hidden since; so seen is 2.1 and total is 3.0.
            tracker.snapshots.get(0).timestamp = now - 3000;
            tracker.snapshots.get(1).timestamp = now - 1000;
            tracker.snapshots.get(2).timestamp = now - 600;
            tracker.snapshots.get(3).timestamp = now - 500;
            tracker.stop();
            // The second stop must send nothing.
            tracker.stop();
            String query = queries.poll(10, TimeUnit.SECONDS);
            assertTrue(query, query.startsWith("seen=2.1&total=3.0"));
            // No second request arrives within 300 ms.
            assertNull(queries.poll(300, TimeUnit.MILLISECONDS));
            assertEquals(0, impressions.get());
        } finally {
            server.stop(0);
        }
    }
}
