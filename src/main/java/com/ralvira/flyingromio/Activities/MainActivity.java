/*
 * Hosts the game: onCreate adds a GameView to the layout and starts a Timer that asks for a redraw
 * every 30 ms, while onResume and onPause set and clear GameView's running flag and replace its
 * gameThread. Back stops the game and asks for confirmation, handing the two answers to listener
 * classes that can reach the default back action through callSuperOnBackPressed. onDestroy cancels
 * the timer, and the remaining overrides keep the system bars hidden as the other screens do.
 */
package com.ralvira.flyingromio.Activities;

import android.app.AlertDialog;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import app.ui.listeners.MainAdDialogListener;
import app.ui.listeners.MainExitDialogListener;
import app.game.view.GameView;

import com.flying.romio.free.robux.R;
import com.vivan.info.world.vivdevcomp.masterpackage.AdsClass;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AdsClass {
    public GameView gameView;
    public RelativeLayout gameContainer;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the UI thread.
     */
    public Handler handler = new Handler();
    public Timer timer;

    // Lets the dialog listeners run the default back behaviour
    public static void callSuperOnBackPressed(MainActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Stop the game loop and wait for its thread
        try {
            // Clearing running stops the game in GameView.onDraw. The thread has no work, so join
            // returns at once.
            gameView.running = false;
            gameView.gameThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The dialog is built after the game has stopped, so it appears over a halted game; what
        // each button then does is left to the two listeners.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name)
                .setIcon(R.drawable.ic_cancel)
                .setMessage("Are you sure want to exit Game ?")
                .setPositiveButton("YES",new MainAdDialogListener(this))
                .setNegativeButton("NO",new MainExitDialogListener(this))
        ;
        AlertDialog dialog = builder.create();

        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        this.loadInterastialAds();
        Point p = new Point();
        getWindowManager().getDefaultDisplay().getSize(p);
        gameView = new GameView(this,this);
        gameContainer = findViewById(R.id.relativelayout);
        gameContainer.addView(gameView);

        timer = new Timer();
        // Timer runs its task on its own background thread, while invalidate is meant for the UI
        // thread, so each tick posts the invalidate to the main-thread handler. A delay of 0 and a
        // period of 30 ms give a redraw request about 33 times a second.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        gameView.invalidate();
                    }
                });
            }
        },0,30);


    }


    @Override
    public void onResume() {
        super.onResume();

        // running is set before the new thread starts, and a fresh Thread is made each time
        // because a Thread that has finished cannot be started again.
        gameView.running = true;
        gameView.gameThread = new Thread();
        gameView.gameThread.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Paired with onResume: the flag is cleared first and then the thread started there is
            // joined; an interruption only prints the trace.
            gameView.running = false;
            gameView.gameThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroy() {
        // The timer's thread holds this activity, so it ends with it.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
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
        // Same navigation hiding as in onCreate, applied each time the activity starts again.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        super.onStart();

    }

    /**
     * Calls Activity's back behaviour directly, skipping the confirmation dialog in onBackPressed
     * above; being private, it is reached from outside only through callSuperOnBackPressed.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
