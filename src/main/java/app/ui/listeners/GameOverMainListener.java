/*
 * Click handler that takes the game-over screen back to MainActivity only through
 * showInterstitialAds. The navigation sits inside the Callable, so it happens when and if that
 * method invokes the callback.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.ralvira.flyingromio.Activities.GameOverActivity;
import com.ralvira.flyingromio.Activities.MainActivity;

import java.util.concurrent.Callable;

public class GameOverMainListener implements View.OnClickListener {
    public final GameOverActivity activity;

    public GameOverMainListener(GameOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showInterstitialAds(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                Intent i = new Intent(activity, MainActivity.class);
                // NEW_TASK combined with CLEAR_TASK empties the existing task before MainActivity
                // starts, so Back from the new screen cannot return to the game-over screen.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(i);
                return null;
            }
        });
    }
}
