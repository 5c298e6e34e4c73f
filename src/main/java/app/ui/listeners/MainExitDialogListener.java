package app.ui.listeners;

import android.content.DialogInterface;

import com.ralvira.flyingromio.Activities.MainActivity;

public class MainExitDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The running flag resumes the game in GameView.onDraw. The new Thread has no Runnable, so
        // start() executes nothing.
        activity.gameView.running = true;
        activity.gameView.gameThread = new Thread();
        activity.gameView.gameThread.start();
        dialog.dismiss();
    }
}
