/*
 * Start screen: it shows the stored high score, wires the play, share, rate, privacy and settings
 * buttons to listener classes, and plays slide-in animations on the buttons and layouts. onCreate
 * also calls showDialog and loads an interstitial ad. Back asks for confirmation, and only YES
 * goes through showInterstitialAds to the default back action. The focus and start overrides keep
 * the system bars hidden.
 */
package com.ralvira.flyingromio.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.listeners.RateListener;
import app.ui.listeners.ShareListener;
import app.ui.listeners.StartPlayListener;
import app.ui.listeners.StartPrivacyListener;
import app.ui.listeners.StartSettingsListener;
import app.utils.Utils;

import com.flying.romio.free.robux.R;
import com.vivan.info.world.vivdevcomp.masterpackage.AdsClass;

import java.util.concurrent.Callable;

public class StartActivity extends AdsClass {
    /**
     * Each Animation object is shared by several views below, so views given the same one run on
     * the same timing.
     */
    public Animation leftAnimation,rightAnimation,layoutAnimation;
    public ImageButton playButton,shareButton,rateButton,policyButton,settingsButton;
    public TextView highScoreText;
    public LinearLayout boxLayout,gameTextLayout;

    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Not cancelable, so the dialog closes only through YES or NO; NO has no listener and just
        // dismisses it, leaving the activity open.
        builder.setTitle(R.string.app_name)
                .setIcon(R.drawable.ic_cancel)
                .setMessage("Are you sure want to exit ?")
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       // Only the YES path reaches showInterstitialAds, with default back wrapped
                       // as a Callable; StartActivity.super is used because plain super inside the
                       // anonymous class would mean Object.
                       showInterstitialAds(new Callable<Void>() {
                           @Override
                           public Void call() throws Exception {
                               StartActivity.super.onBackPressed();

                               return null;
                           }
                       });
                    }
                })
                .setNegativeButton("NO",null)
                .setCancelable(false);

        AlertDialog dialog = builder.create();

        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        showDialog();

        loadInterastialAds();
        
        playButton = findViewById(R.id.btnPlay);
        shareButton = findViewById(R.id.btnShare);
        rateButton = findViewById(R.id.btnRate);
        policyButton = findViewById(R.id.btnPolicy);
        highScoreText = findViewById(R.id.tvHighScore);
        settingsButton = findViewById(R.id.Settings);
        // Sets the stored string with no label, unlike the game-over screen, which prefixes it
        // with "High Score : ".
        highScoreText.setText(Utils.getHighScore(getApplicationContext()));

        playButton.setOnClickListener(new StartPlayListener(this));
        shareButton.setOnClickListener(new ShareListener(this));
        rateButton.setOnClickListener(new RateListener(this));
        policyButton.setOnClickListener(new StartPrivacyListener(this));
        settingsButton.setOnClickListener(new StartSettingsListener(this));

         leftAnimation = AnimationUtils.loadAnimation(this,R.anim.left_animation);
        AnimationUtils.loadAnimation(this,R.anim.top_animation);
         rightAnimation = AnimationUtils.loadAnimation(this,R.anim.right_animation);
         layoutAnimation = AnimationUtils.loadAnimation(this,R.anim.layout_animation);

         boxLayout = findViewById(R.id.layoutBox);
         gameTextLayout = findViewById(R.id.GameText);

         // The left animation goes to settings and share, the right one to rate and policy, and
         // the layout animation to the box, the play button and the GameText layout.
         settingsButton.setAnimation(leftAnimation);
         boxLayout.setAnimation(layoutAnimation);
         playButton.setAnimation(layoutAnimation);
         rateButton.setAnimation(rightAnimation);
         policyButton.setAnimation(rightAnimation);
         shareButton.setAnimation(leftAnimation);
         gameTextLayout.setAnimation(layoutAnimation);





    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus)
        {
            // Reapplies full immersive sticky mode each time the window regains focus.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onStart() {
        // Hides the navigation bar before super.onStart on every start, not only on creation.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        super.onStart();

    }
}
