/*
 * Click handler that returns the game-over screen to StartActivity, routed through
 * showInterstitialAds. The intent is built and started inside the Callable, so navigation depends
 * on that method invoking the callback.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.ralvira.flyingromio.Activities.GameOverActivity;
import com.ralvira.flyingromio.Activities.StartActivity;

import java.util.concurrent.Callable;

public class GameOverStartListener implements View.OnClickListener {
    public final GameOverActivity activity;

    public GameOverStartListener(GameOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showInterstitialAds(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                Intent i = new Intent(activity, StartActivity.class);
                // CLEAR_TASK only takes effect together with NEW_TASK; together they drop the
                // whole old task, leaving StartActivity alone in the back stack.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(i);
                return null;
            }
        });
    }
}
