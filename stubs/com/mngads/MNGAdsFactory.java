// Stand-in for the Bluestack (MNG) mediation SDK's ad factory: it never goes on a network. A load
// with a non-empty placement id succeeds on the main looper, an empty one fails; the interstitial
// is a plain full-screen dialog with a Close button that reports closed when it is dismissed.
package com.mngads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import com.mngads.listener.MNGInterstitialListener;

public class MNGAdsFactory {
    /** No fill for every load; only a test's own call sets it. */
    public static boolean noFill;

    public final Activity activity;
    public String placementId;
    public MNGInterstitialListener interstitialListener;
    public boolean interstitialReady;
    public Dialog interstitialDialog;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MNGAdsFactory(Activity activity) {
        this.activity = activity;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setInterstitialListener(MNGInterstitialListener listener) {
        this.interstitialListener = listener;
    }

    public void loadInterstitial() {
        handler.post(() -> {
            if (placementId == null || placementId.isEmpty() || noFill) {
                interstitialReady = false;
                interstitialListener.interstitialDidFail(new Exception("No fill for placement '" + placementId + "'"));
            } else {
                interstitialReady = true;
                interstitialListener.interstitialDidLoad();
            }
        });
    }

    public boolean isInterstitialReady() {
        return interstitialReady;
    }

    public void displayInterstitial() {
        interstitialReady = false;
        interstitialDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Button close = new Button(activity);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setOnClickListener(v -> interstitialDialog.dismiss());
        interstitialDialog.setContentView(close);
        interstitialDialog.setOnDismissListener(d -> interstitialListener.interstitialDisappear());
        interstitialDialog.show();
        interstitialListener.interstitialDisplayed();
    }
}
