/*
 * Game-over screen that shows the last score, records a new high score in shared preferences, and
 * routes its three buttons to listener classes. It loads an interstitial ad on creation and puts
 * the back action behind showInterstitialAds. The lifecycle overrides keep the navigation bar
 * hidden, with immersive sticky mode reapplied whenever the window regains focus.
 */
package com.ralvira.flyingromio.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.listeners.GameOverAdListener;
import app.ui.listeners.GameOverMainListener;
import app.ui.listeners.GameOverStartListener;
import app.utils.Utils;

import com.flying.romio.free.robux.R;
import com.vivan.info.world.vivdevcomp.masterpackage.AdsClass;

import java.util.concurrent.Callable;

public class GameOverActivity extends AdsClass{
    public Animation layoutOneAnimation;
    public LinearLayout overLayout;
    @Override
    public void onBackPressed() {

       // The default back behaviour is handed over as a Callable instead of being called directly,
       // so leaving the screen goes through the ad helper; GameOverActivity.super is needed
       // because plain super inside the anonymous class would mean Object.
       this.showInterstitialAds(new Callable<Void>() {
           @Override
           public Void call() throws Exception {
               GameOverActivity.super.onBackPressed();
               return null;
           }
       });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_over);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        this.loadInterastialAds();

        TextView score = findViewById(R.id.tvScore);
        TextView highScore = findViewById(R.id.tvHighScore);

        Button playAgain = findViewById(R.id.btnPlayAgain);
        Button earnRef = findViewById(R.id.btnEarn);
        ImageButton home = findViewById(R.id.imgbtnhome);
        score.setText("Score : " + Utils.getScore(getApplicationContext()));


        // Both stored strings are parsed as ints, so a non-numeric value throws
        // NumberFormatException here. Only a strictly higher score is saved: a score of 12 over a
        // high score of 9 stores "12", while a tie of 9 and 9 writes nothing.
        if (Integer.parseInt(Utils.getScore(getApplicationContext())) > Integer.parseInt(Utils.getHighScore(getApplicationContext())))
        {
            String temp = Utils.getScore(getApplicationContext());
            SharedPreferences preferences = getApplicationContext().getSharedPreferences("sharedPrefs", MODE_PRIVATE);
            String key = "High Score";
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, temp);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a read of the same preferences right after this sees the new value.
            editor.apply();
        }
            // The high score is read again after the possible save, rather than reusing the value
            // compared above.
            highScore.setText("High Score : " + Utils.getHighScore(getApplicationContext()));

            playAgain.setOnClickListener(new GameOverMainListener(this));
            earnRef.setOnClickListener(new GameOverAdListener(this));
            home.setOnClickListener(new GameOverStartListener(this));
            layoutOneAnimation = AnimationUtils.loadAnimation(this,R.anim.layoutone_animation);

            overLayout = findViewById(R.id.over);

            overLayout.setAnimation(layoutOneAnimation);

    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The full immersive sticky flags are set again on each focus gain, since focus changes
        // can bring the system bars back.
        if(hasFocus)
        {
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
        // Hides the navigation bar before the activity becomes visible; onCreate has already set
        // this flag once.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        super.onStart();

    }
}
