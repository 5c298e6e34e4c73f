/*
 * Gates screen actions behind an interstitial. loadInterastialAds starts a load on a fresh factory
 * with this activity as listener, and showDialog shows a non-cancelable dialog that the load's
 * success or failure dismisses. showInterstitialAds either displays a ready ad and parks the
 * action or runs the action straight away. When the ad disappears the parked action runs, and the
 * next interstitial loads unless the activity is finishing.
 */
package com.vivan.info.world.vivdevcomp.masterpackage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import com.mngads.MNGAdsFactory;
import com.mngads.listener.MNGInterstitialListener;

import java.util.concurrent.Callable;

/**
 * Base of every screen: loads an interstitial and runs a pending action once the ad step ends,
 * after the ad closes, or at once when no ad is ready.
 */
public class AdsClass extends Activity implements MNGInterstitialListener {
    public static final String INTERSTITIAL_PLACEMENT = "/flyingromio/interstitial";
    public MNGAdsFactory interstitialFactory;
    public ProgressDialog loadingDialog;
    public Callable<Void> pendingAction;

    /**
     * A plain dialog shown while the interstitial loads; the load's end closes it.
     */
    public void showDialog() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void loadInterastialAds() {
        // A new factory replaces the previous one on each call, so only the latest load is asked
        // about or shown.
        interstitialFactory = new MNGAdsFactory(this);
        interstitialFactory.setPlacementId(INTERSTITIAL_PLACEMENT);
        interstitialFactory.setInterstitialListener(this);
        interstitialFactory.loadInterstitial();
    }

    public void showInterstitialAds(Callable<Void> action) {
        if (interstitialFactory != null && interstitialFactory.isInterstitialReady()) {
            // The action is stored before display so interstitialDisappear can run it; a later
            // stored action replaces an earlier one.
            pendingAction = action;
            interstitialFactory.displayInterstitial();
        } else {
            runAction(action);
        }
    }

    /**
     * An Exception thrown by the action is logged here instead of reaching the caller or the ad
     * callback.
     */
    private void runAction(Callable<Void> action) {
        try {
            action.call();
        } catch (Exception e) {
            Log.e("AdsClass", "Pending action failed", e);
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void interstitialDidLoad() {
        dismissLoadingDialog();
    }

    @Override
    public void interstitialDidFail(Exception e) {
        dismissLoadingDialog();
    }

    @Override
    public void interstitialDisplayed() {
    }

    @Override
    public void interstitialDisappear() {
        // The field is cleared before the action runs, so the action runs at most once even if it
        // stores a new pending action itself.
        Callable<Void> action = pendingAction;
        pendingAction = null;
        if (action != null) {
            runAction(action);
        }
        if (!isFinishing()) {
            loadInterastialAds();
        }
    }
}
