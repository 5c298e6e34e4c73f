/*
 * Click handler that builds a market details URI from the activity's package name and starts a
 * view intent with it through the start activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralvira.flyingromio.Activities.StartActivity;

public class RateListener implements View.OnClickListener {
    public final StartActivity activity;

    public RateListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the app's store page.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
