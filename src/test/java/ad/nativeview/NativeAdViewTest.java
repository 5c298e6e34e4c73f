/*
 * Robolectric tests of NativeAdView drawn with native graphics. Each test builds a fresh activity
 * and constructs the view from the shared response and bitmaps. They check layout, the Yes
 * button's colour, listener callbacks, the no-response path and bitmap recycling on detach. Layout
 * checks go through show, which sizes the view to the whole screen of the configured device, so
 * positions are compared in pixels with dp converted against that same activity.
 */
package ad.nativeview;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.mngads.sdk.nativead.MNGNativeAdActivity;
import com.mngads.sdk.perf.request.MNGRequestAdResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import lib.ads.sdk.nativead.listener.AdEventListener;
import lib.ads.sdk.nativead.util.AdUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NativeAdViewTest {
    Activity activity;
    /**
     * Shared by every show call in one test; tests set its fields first, so the view built next
     * sees them.
     */
    MNGRequestAdResponse response = new MNGRequestAdResponse();
    /**
     * An 8x8 blue bitmap; the colour test swaps it for a red one between shows, and the detach
     * test expects it to be recycled.
     */
    Bitmap icon = solid(Color.BLUE);
    List<String> events = new ArrayList<>();
    /**
     * Appends "action" for a click and "dismiss" for a dismissal to events, in call order.
     */
    AdEventListener listener = new AdEventListener() {
        public void onAdClicked() { events.add("action"); }
        public void onAdDismissed() { events.add("dismiss"); }
    };

    static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Qualifiers set the simulated screen size and orientation; an empty string keeps the current
     * configuration. The view is measured exactly at the screen's pixel size and laid out at the
     * origin, so child positions are relative to the full screen.
     */
    NativeAdView show(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAdView view = new NativeAdView(activity, response, icon, solid(Color.GRAY), listener);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        return view;
    }

    /**
     * Valid only after show or another activity set-up, since it converts against activity.
     */
    int dp(int value) {
        return AdUtils.dpToPx(value, activity);
    }

    /**
     * localizedTexts is static, so the override set in the layout test would otherwise leak into
     * later tests.
     */
    @After
    public void clearTexts() {
        AdUtils.localizedTexts = null;
    }

    @Test
    public void laysOutPortraitLandscapeAndTablet() {
        // Three distinct strings, so the portrait checks can find each one in its own view.
        response.j = "Install?";
        response.f = "Headline";
        response.g = "Description";
        NativeAdView view = show("w320dp-h470dp-port");
        // Portrait: the icon container starts 10 dp under the banner, the text sits below the icon
        // and above the buttons, and the close container is inset 10 dp from the content's right
        // edge.
        assertEquals(180, view.bannerView.getHeight());
        assertEquals(view.bannerView.getBottom() + dp(10), view.iconContainer.getTop());
        int textTop = view.contentLayout.getTop() + view.textContainer.getTop();
        assertTrue(textTop >= view.iconContainer.getBottom());
        assertTrue(view.textContainer.getBottom() <= view.buttonLayout.getTop());
        assertEquals("Headline", view.headlineView.getText().toString());
        assertEquals("Description", ((TextView) view.textLayout.getChildAt(1)).getText().toString());
        assertEquals("Install?", view.titleView.getText().toString());
        // With no localized texts, the buttons fall back to Yes and No.
        assertEquals("Yes", view.positiveButton.getText().toString());
        assertEquals("No", view.negativeButton.getText().toString());
        assertEquals(view.contentLayout.getWidth() - dp(10), view.closeContainer.getRight());
        assertNotNull(view.closeView.getDrawable());

        view = show("w470dp-h320dp-land");
        // Landscape: the content starts where the banner ends, the icon rises 40 dp into the
        // banner, and text and buttons sit side by side.
        assertEquals(320 - 162, view.bannerView.getHeight());
        assertEquals(view.bannerView.getBottom(), view.contentLayout.getTop());
        assertEquals(view.bannerView.getBottom() - dp(40), view.iconContainer.getTop());
        assertEquals(view.textContainer.getRight(), view.buttonLayout.getLeft());

        // Keyed by the default locale's language, so the tablet view picks these labels instead of
        // Yes and No.
        AdUtils.localizedTexts = Collections.singletonMap(Locale.getDefault().getLanguage(),
                new AdUtils.LocalizedText("Title", "Oui", "Non"));
        view = show("w800dp-h1280dp-port");
        assertTrue(view.isTablet);
        assertEquals(dp(120), view.iconContainer.getWidth());
        assertEquals("Oui", view.positiveButton.getText().toString());
        assertEquals("Non", view.negativeButton.getText().toString());
    }

    static int colour(NativeAdView view) {
        // The Yes button's background must be a GradientDrawable; its default colour is the tint
        // under test.
        return ((GradientDrawable) view.positiveButton.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void yesColourIsTheIconsDominantColourCachedPerAd() {
        // The second show keeps E but swaps the icon to red and still expects blue, so the colour
        // is cached per E. Changing E then picks up the red icon.
        response.E = "ad-1";
        NativeAdView first = show("");
        icon = solid(Color.RED);
        NativeAdView again = show("");
        response.E = "ad-2";
        NativeAdView other = show("");
        assertEquals(Color.BLUE, colour(first));
        assertEquals(Color.BLUE, colour(again));
        assertEquals(Color.RED, colour(other));
    }

    @Test
    public void yesActsAndNoDismissesThroughTheListener() {
        NativeAdView view = show("");
        // Yes must report before No to match the expected list order.
        view.positiveButton.performClick();
        view.negativeButton.performClick();
        assertEquals(List.of("action", "dismiss"), events);
    }

    @Test
    public void noResponseFinishesTheHostingActivity() {
        Activity host = Robolectric.buildActivity(MNGNativeAdActivity.class).setup().get();
        // A null response inside the native-ad activity must make that activity finish during
        // construction.
        new NativeAdView(host, null, icon, null, listener);
        assertTrue(host.isFinishing());
    }

    @Test
    public void detachingRecyclesOnlyTheCallersBitmaps() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAdView view = new NativeAdView(activity, response, icon, null, listener);
        Bitmap decoded = solid(Color.GRAY);
        // Assigned after construction, so this bitmap was never passed in; it must survive while
        // the icon passed to the constructor is recycled.
        view.bannerBitmap = decoded;
        activity.setContentView(view);
        // Replacing the content view detaches the ad view, which is what triggers the recycling.
        activity.setContentView(new View(activity));
        assertTrue(icon.isRecycled());
        assertFalse(decoded.isRecycled());
    }
}
