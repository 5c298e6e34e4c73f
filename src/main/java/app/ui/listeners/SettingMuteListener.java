package app.ui.listeners;

import android.content.Context;
import android.view.View;

import com.ralvira.flyingromio.Activities.SettingActivity;
import com.flying.romio.free.robux.R;

public class SettingMuteListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingMuteListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The icon shows the current state: volume-up while sound is on.
        activity.soundEnabled = !activity.soundEnabled;
        if (activity.soundEnabled) {
            activity.volumeButton.setImageResource(R.drawable.ic_volumeup);
        }
        if (!activity.soundEnabled) {
            activity.volumeButton.setImageResource(R.drawable.ic_volumeoff);
        }
        // apply() writes asynchronously; other code reading "isMute" must use the same file name.
        activity.getApplicationContext()
                .getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("isMute", activity.soundEnabled)
                .apply();
    }
}
