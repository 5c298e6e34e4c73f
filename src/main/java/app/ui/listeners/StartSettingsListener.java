/*
 * Start-screen click handler that opens SettingActivity with a plain explicit intent, leaving the
 * start screen underneath so Back returns to it.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.ralvira.flyingromio.Activities.SettingActivity;
import com.ralvira.flyingromio.Activities.StartActivity;

public class StartSettingsListener implements View.OnClickListener {
    public final StartActivity activity;

    public StartSettingsListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }
}
