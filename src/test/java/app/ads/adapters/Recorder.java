/*
 * Test listener that turns every banner, interstitial, native, infeed, rewarded and click callback
 * into one string, so a test can compare a whole callback sequence in a single assertEquals.
 * Failure events carry the exception's message, and reward events carry type and amount. The last
 * loaded view and native object are kept so tests can bind and click them.
 */
package app.ads.adapters;

import android.view.View;

import com.mngads.MNGNativeObject;
import com.mngads.listener.MAdvertiseRewardedVideoListener;
import com.mngads.listener.MNGBannerListener;
import com.mngads.listener.MNGClickListener;
import com.mngads.listener.MNGInfeedListener;
import com.mngads.listener.MNGInterstitialListener;
import com.mngads.listener.MNGNativeListener;
import com.mngads.models.MAdvertiseVideoReward;

import java.util.ArrayList;
import java.util.List;

/** A host app's listeners: each event is written down as one line. */
public class Recorder implements MNGBannerListener, MNGInterstitialListener, MNGNativeListener,
        MNGInfeedListener, MAdvertiseRewardedVideoListener, MNGClickListener {
    /**
     * Events appear in the order the callbacks ran. Nothing here clears the list, so one instance
     * collects everything for its whole test.
     */
    public final List<String> events = new ArrayList<>();
    /**
     * bannerDidLoad and infeedDidLoad both overwrite this field, so it holds whichever view loaded
     * last.
     */
    public View view;
    public MNGNativeObject nativeObject;

    public void bannerDidLoad(View v, int h) { view = v; events.add("banner " + h); }
    public void bannerDidFail(Exception e) { events.add("bannerFail " + e.getMessage()); }
    public void interstitialDidLoad() { events.add("interstitial"); }
    public void interstitialDidFail(Exception e) { events.add("interstitialFail " + e.getMessage()); }
    public void interstitialDisplayed() { events.add("displayed"); }
    public void interstitialDisappear() { events.add("disappear"); }
    public void nativeObjectDidLoad(MNGNativeObject o) { nativeObject = o; events.add("native"); }
    public void nativeObjectDidFail(Exception e) { events.add("nativeFail " + e.getMessage()); }
    public void infeedDidLoad(View v, int h) { view = v; events.add("infeed " + h); }
    public void infeedDidFail(Exception e) { events.add("infeedFail " + e.getMessage()); }
    public void onRewardedVideoLoaded() { events.add("rewarded"); }
    public void onRewardedVideoError(Exception e) { events.add("rewardedFail " + e.getMessage()); }
    public void onRewardedVideoAppeared() { events.add("appeared"); }
    public void onRewardedVideoClicked() { events.add("rewardedClick"); }
    public void onRewardedVideoClosed() { events.add("closed"); }
    /**
     * The amount prints with a decimal point, so a reward of 3 appears as "reward coins 3.0".
     */
    public void onRewardedVideoCompleted(MAdvertiseVideoReward r) { events.add("reward " + r.type + " " + r.amount); }
    public void onAdClicked() { events.add("click"); }
}
