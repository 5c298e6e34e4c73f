/*
 * Robolectric tests for GoogleAdsAdapter covering banner sizing, interstitial, native binding,
 * infeed layout, rewarded video and how an ad request is built from the preference and params.
 * Every adapter gets "unitId" = "unit" plus any extra key/value pairs, a main-looper Handler and a
 * 5000 ms time-out. Load callbacks are posted, so idle() runs them before events or ready flags
 * are checked. Events land in one shared Recorder per test.
 */
package app.ads.adapters;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.mngads.util.MAdvertiseInfeedFrame;
import com.mngads.util.MNGFrame;
import com.mngads.util.MNGPreference;
import com.mngads.views.MAdvertiseNativeContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class GoogleAdsAdapterTest {
    final Recorder rec = new Recorder();
    final Context app = RuntimeEnvironment.getApplication();

    /**
     * keyValues alternate key and value and may override "unitId".
     */
    GoogleAdsAdapter adapter(Context context, String... keyValues) {
        HashMap<String, String> params = new HashMap<>();
        params.put("unitId", "unit");
        for (int i = 0; i < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
        return new GoogleAdsAdapter(params, context, new Handler(Looper.getMainLooper()), 5000);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerTakesForcedSizeOrLargestStandardSizeThatFits() {
        // A forceSize with both w and h wins over the 728x250 frame, so the banner is 300 wide and
        // reports height 50.
        GoogleAdsAdapter a = adapter(app, "forceSize", "{\"w\":300,\"h\":50}");
        a.setBannerListener(rec);
        assertTrue(a.createBanner(new MNGFrame(728, 250), null));
        assertEquals(300, a.bannerAd.adSizes[0].width);
        // A forceSize without "h" is not applied. Of the standard sizes, the largest that fits
        // 400x120 is chosen: width 320, reported height 100.
        GoogleAdsAdapter fit = adapter(app, "forceSize", "{\"w\":300}");
        fit.setBannerListener(rec);
        fit.createBanner(new MNGFrame(400, 120), null);
        assertEquals(320, fit.bannerAd.adSizes[0].width);
        idle();
        assertEquals(Arrays.asList("banner 50", "banner 100"), rec.events);
        // For a 200x40 frame, findFittingFrame is pinned to return width 200.
        assertEquals(200, fit.findFittingFrame(new MNGFrame(200, 40)).getWidth());
    }

    @Test
    public void interstitialLoadsAndShows() {
        GoogleAdsAdapter a = adapter(app);
        a.setInterstitialListener(rec);
        assertTrue(a.createInterstitial(null, false));
        // Before idle the interstitial is not loaded, so display returns false.
        assertFalse(a.displayInterstitial());
        idle();
        assertTrue(a.displayInterstitial());
        idle();
        // Unlike AppLovin, this adapter writes no "displayed" event, only "disappear".
        assertEquals(Arrays.asList("interstitial", "disappear"), rec.events);
    }

    @Test
    public void nativeAssetsAreBoundIntoHostViews() {
        GoogleAdsAdapter a = adapter(app);
        a.setNativeListener(rec);
        a.setClickListener(rec);
        MNGPreference preference = new MNGPreference();
        preference.setContentUrl("https://example.com/page");
        assertTrue(a.createNative(preference, false));
        idle();
        assertEquals("unit", rec.nativeObject.title);
        assertEquals("https://example.com/page", rec.nativeObject.body);
        // The native title is the unit id, the body is the preference's content URL, and the cover
        // URL is a placeholder built from the unit.
        assertEquals("placeholder://cover/unit", rec.nativeObject.adCoverImageUrl);

        MAdvertiseNativeContainer container = new MAdvertiseNativeContainer(app);
        // The container starts with one child, and after binding it still has one: the adapter's
        // admobNativeAdView.
        container.addView(new FrameLayout(app));
        FrameLayout media = new FrameLayout(app);
        ImageView icon = new ImageView(app);
        Button cta = new Button(app);
        rec.nativeObject.registerViewForInteraction(container, media, icon, cta);
        // Binding puts a ColorDrawable into the icon view and adds exactly one child to the media
        // view.
        assertTrue(icon.getDrawable() instanceof ColorDrawable);
        assertEquals(1, media.getChildCount());
        assertEquals(1, container.getChildCount());
        assertSame(a.admobNativeAdView, container.getChildAt(0));
        cta.performClick();
        assertEquals(Arrays.asList("native", "click"), rec.events);
    }

    @Test
    public void infeedUsesFrameInDp() {
        GoogleAdsAdapter a = adapter(app);
        a.setInfeedListener(rec);
        assertTrue(a.createInfeed(new MAdvertiseInfeedFrame(300, 250), null));
        idle();
        float density = app.getResources().getDisplayMetrics().density;
        // The infeed width is 300 dp times density, truncated to int; at density 1.0 that is 300
        // px.
        assertEquals((int) (300 * density), a.infeedAdView.getLayoutParams().width);
        // The height reported to the listener stays in dp: 250.
        assertEquals(Arrays.asList("infeed 250"), rec.events);
    }

    @Test
    public void rewardReachesRewardedListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoogleAdsAdapter a = adapter(activity);
        a.setRewardedVideoListener(rec);
        assertTrue(a.createRewardedVideo(null));
        idle();
        assertTrue(a.showRewardedVideo());
        idle();
        assertEquals(Arrays.asList("rewarded", "appeared", "reward unit 1.0", "closed"), rec.events);
        // A fresh adapter with nothing loaded refuses to show.
        assertFalse(adapter(app).showRewardedVideo());
    }

    @Test
    public void requestCarriesKeywordsTargetingContentUrlAndNpa() {
        // A content URL 513 characters long; in the request it gives way to the "contentUrl"
        // param.
        char[] tooLong = new char[513];
        Arrays.fill(tooLong, 'a');
        GoogleAdsAdapter a = adapter(app, "contentUrl", "https://example.com/a");
        MNGPreference preference = new MNGPreference();
        preference.setKeyword("sport;team=blue;a=;=b");
        preference.setContentUrl(new String(tooLong));
        PublisherAdRequest request = a.buildRequest(preference).build();
        // The keyword is split on ';' into four keywords, kept even when a side of '=' is empty.
        assertEquals(Arrays.asList("sport", "team=blue", "a=", "=b"), request.keywords);
        // Only "team=blue" becomes custom targeting; "a=" and "=b" have an empty key or value and
        // are left out.
        assertEquals(1, request.customTargeting.size());
        assertEquals("blue", request.customTargeting.get("team"));
        assertEquals("https://example.com/a", request.contentUrl);
        Bundle extras = request.networkExtras.get(AdMobAdapter.class);
        // With no stored consent, the AdMob extras carry npa "1".
        assertEquals("1", extras.getString("npa"));

        // Once vendor consent is stored as true, the request has no network extras at all.
        app.getSharedPreferences("mng_ads_file", Context.MODE_PRIVATE).edit()
                .putBoolean("vendor_consent_Google Mobile Ads", true).commit();
        assertTrue(adapter(app).buildRequest(null).build().networkExtras.isEmpty());
    }
}
