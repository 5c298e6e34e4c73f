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
        // The icon shows the action the next tap will perform: while muted it shows the volume-up
        // image.
        activity.isMuted = !activity.isMuted;
        if (activity.isMuted) {
            activity.volumeButton.setImageResource(R.drawable.ic_volumeup);
        }
        if (!activity.isMuted) {
            activity.volumeButton.setImageResource(R.drawable.ic_volumeoff);
        }
        // apply() writes asynchronously; other code reading "isMute" must use the same file name.
        activity.getApplicationContext()
                .getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("isMute", activity.isMuted)
                .apply();
    }
}
