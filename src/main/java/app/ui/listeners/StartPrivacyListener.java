/*
 * Opens the privacy-policy page in whatever app handles ACTION_VIEW for that address. If no such
 * app exists, startActivity throws ActivityNotFoundException, which this handler does not catch.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralvira.flyingromio.Activities.StartActivity;

public class StartPrivacyListener implements View.OnClickListener {
    public final StartActivity activity;

    public StartPrivacyListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-privacy.example/p/privacy-policy.html")));
    }
}
