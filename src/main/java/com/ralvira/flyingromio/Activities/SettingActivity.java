/*
 * Settings screen with a sound toggle and a back button. onCreate reads a stored boolean to pick
 * the volume icon and wires the toggle to SettingMuteListener. Both the system back action and the
 * on-screen back button go through showInterstitialAds before the default back runs, and the
 * lifecycle overrides keep the system bars hidden.
 */
package com.ralvira.flyingromio.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import app.ui.listeners.SettingMuteListener;

import com.flying.romio.free.robux.R;
import com.vivan.info.world.vivdevcomp.masterpackage.AdsClass;

import java.util.concurrent.Callable;

public class SettingActivity extends AdsClass {
    public ImageButton volumeButton,backButton;
    public boolean soundEnabled;
    @Override
    public void onBackPressed() {
        // As on the other screens, default back is passed as a Callable; SettingActivity.super is
        // needed because plain super inside the anonymous class would mean Object.
        this.showInterstitialAds(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                SettingActivity.super.onBackPressed();
                return null;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        this.loadInterastialAds();
        volumeButton = findViewById(R.id.Volume);
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("sharedPrefs",MODE_PRIVATE);

        // The value stored under the "isMute" key becomes soundEnabled as is, and a missing key
        // gives true, so a first launch shows the volume-up icon.
        soundEnabled = preferences.getBoolean("isMute",true);

        // The icon chosen here reflects the stored flag at creation time. The listener is given
        // the activity so it can read and update soundEnabled and the button.
        if(soundEnabled)
        {
            volumeButton.setImageResource(R.drawable.ic_volumeup);
        }
        else
        {
            volumeButton.setImageResource(R.drawable.ic_volumeoff);

        }

        volumeButton.setOnClickListener(new SettingMuteListener(this));

        backButton = findViewById(R.id.imgBtnBackArrow);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callable calls the overridden onBackPressed, not the default one, so tapping
                // this button goes through showInterstitialAds twice: once here and once inside
                // onBackPressed before super.onBackPressed runs.
                showInterstitialAds(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        SettingActivity.this.onBackPressed();
                        return null;
                    }
                });

            }
        });


    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus)
        {
            // Reapplies full immersive sticky mode whenever the window gets focus back.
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
        // Hides the navigation bar before super.onStart, as onCreate does.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        super.onStart();

    }
}
