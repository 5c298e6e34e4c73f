/*
 * Dialog-button handler for MainActivity that sends the back-press exit through the
 * interstitial-ad step. The which argument is ignored, so every button this listener is attached
 * to takes the same path. The static helper receives the activity explicitly because code outside
 * MainActivity cannot call its super method directly.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.ralvira.flyingromio.Activities.MainActivity;

import java.util.concurrent.Callable;

public class MainAdDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainAdDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // callSuperOnBackPressed runs only when showInterstitialAds calls back, so the exit waits on
        // the ad flow.
        activity.showInterstitialAds(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                MainActivity.callSuperOnBackPressed(activity);
                return null;
            }
        });
    }
}
