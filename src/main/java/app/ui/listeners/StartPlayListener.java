/*
 * Start-screen click handler that opens MainActivity with a plain explicit intent and no flags, so
 * the start screen stays in the back stack beneath the game.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.ralvira.flyingromio.Activities.MainActivity;
import com.ralvira.flyingromio.Activities.StartActivity;

public class StartPlayListener implements View.OnClickListener {
    public final StartActivity activity;

    public StartPlayListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
