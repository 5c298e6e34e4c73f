/*
 * Click handler that puts the app's web store link, built from the activity's package name, into a
 * plain-text send intent and starts it wrapped in a chooser titled "Share via".
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.ralvira.flyingromio.Activities.StartActivity;

public class ShareListener implements View.OnClickListener {
    public final StartActivity activity;

    public ShareListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shares the app's store link through whatever app the user picks.
        Intent i = new Intent(Intent.ACTION_SEND);
        // The plain-text type is what lets text-sharing apps list themselves in the chooser.
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(i, "Share via"));
    }
}
