/*
 * Robolectric tests for OmidSessionManager: it registers measurement sessions against ad views,
 * drives them through the container views that hold those views, and injects the OMID script into
 * ad HTML. Every message the manager sends is read back from the "OMID" log tag in order. enable()
 * sets both the instance's enabled flag and its partner. The disabled test sets only the partner
 * and shows the manager then does nothing.
 */
package app.ads.omid.session;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.iab.omid.library.madvertise.adsession.Partner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class OmidSessionManagerTest {
    final Context context = RuntimeEnvironment.getApplication();
    final OmidSessionManager manager = new OmidSessionManager();

    /**
     * Messages logged under "OMID", in the order they were written.
     */
    static List<String> sent() {
        return ShadowLog.getLogsForTag("OMID").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    void enable() {
        manager.enabled = true;
        manager.partner = new Partner();
    }

    @Test
    public void sessionForNestedViewStartsAndSendsOneImpressionAndVideoEventsOnlyForVideo() {
        enable();
        // Each registered view sits inside its own container, and later calls are made on the
        // container, not on the registered view.
        FrameLayout display = new FrameLayout(context), player = new FrameLayout(context);
        View ad = new View(context), video = new View(context);
        display.addView(ad);
        player.addView(video);
        // The second argument false gives a NATIVE_DISPLAY session and true gives a VIDEO session,
        // as the log shows.
        manager.registerSession(ad, false, "1.0", "https://verifier.invalid/v.js", "vendor", "", null, true);
        manager.registerSession(video, true, "1.0", "https://verifier.invalid/v.js", "vendor", "k=v", null, false);
        // Both containers get the same calls. The log shows that an impression before start and a
        // second impression are not sent, and that start and complete are sent only for the video
        // session.
        for (View container : new View[]{display, player}) {
            manager.notifyImpressionOccurred(container); // not started yet
            manager.createSession(container);
            manager.startSession(container);
            manager.notifyImpressionOccurred(container);
            manager.notifyImpressionOccurred(container);
            manager.notifyStart(container, 10f, 1f);
            manager.notifyComplete(container);
        }
        assertEquals(List.of("NATIVE_DISPLAY start", "NATIVE_DISPLAY impressionOccurred",
                "VIDEO start", "VIDEO impressionOccurred", "VIDEO start 10.0 1.0", "VIDEO complete"), sent());

        // Removing the display container logs its finish as the seventh message and keeps only the
        // video session.
        manager.removeSessions(display);
        assertEquals("NATIVE_DISPLAY finish", sent().get(6));
        assertEquals(1, manager.sessions.size());
        assertSame(video, manager.sessions.get(0).adView);
    }

    @Test
    public void scriptGoesBeforeClosingBodyElseAtEndAndOnlyContentOnceCovered() {
        enable();
        WebView web = new WebView(context);
        String src = "<script type=\"text/JavaScript\" src=\"omid.js\"></script>";
        // When the HTML has a closing body tag, the script tag goes just before it, and the inline
        // content is added as well.
        String first = manager.injectScriptIntoHtml(web, "<body>x</body>", "var a;", "omid.js", null);
        assertTrue(first, first.endsWith("<body>x" + src + "</body>"));
        assertTrue(first.contains("var a;"));
        // The same WebView a second time gets only the inline content, without a second script
        // tag.
        String again = manager.injectScriptIntoHtml(web, "<p>y</p>", "var a;", "omid.js", null);
        assertFalse(again.contains("omid.js"));
        assertTrue(again.contains("var a;"));
        String other = manager.injectScriptIntoHtml(new WebView(context), "<p>y</p>", "var a;", "omid.js", null);
        // A new WebView with no body tag gets the script tag appended at the very end.
        assertTrue(other.endsWith("<p>y</p>" + src));
        // With empty inline content, the HTML comes back unchanged, with no script tag either.
        assertEquals("<p>y</p>", manager.injectScriptIntoHtml(new WebView(context), "<p>y</p>", "", "omid.js", null));
    }

    @Test
    public void disabledManagerDoesNothing() {
        // The partner is set but enabled stays false, so injection returns the HTML untouched and
        // no session is registered.
        manager.partner = new Partner();
        WebView web = new WebView(context);
        assertEquals("<p>y</p>", manager.injectScriptIntoHtml(web, "<p>y</p>", "var a;", "omid.js", null));
        manager.registerSession(web, true, "1.0", "https://verifier.invalid/v.js", "vendor", "", null, false);
        assertTrue(manager.sessions.isEmpty());
        // Even with the shared instance enabled, this one stays off.
        OmidSessionManager.getInstance().enabled = true;
        try {
            manager.registerSession(web, true, "1.0", "https://verifier.invalid/v.js", "vendor", "", null, false);
            assertTrue(manager.sessions.isEmpty());
        } finally {
            // Clearing the static instance makes later tests start from a fresh shared manager
            // rather than an enabled one.
            OmidSessionManager.instance = null;
        }
    }
}
