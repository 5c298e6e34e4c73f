/*
 * Hands the game-over screen's interstitial-ad flow a Callable that does nothing and returns null,
 * so a click on this button brings up only the ad step and moves to no other screen.
 */
package app.ui.listeners;

import android.view.View;

import com.ralvira.flyingromio.Activities.GameOverActivity;

import java.util.concurrent.Callable;

public class GameOverAdListener implements View.OnClickListener {
    public final GameOverActivity activity;

    public GameOverAdListener(GameOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showInterstitialAds(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                return null;
            }
        });
    }
}
