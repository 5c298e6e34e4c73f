/*
 * Plays a round of the game end to end: the round is entered through the start screen's Play
 * intent, and then the GameView is driven one frame at a time. Each tick draws the view onto an
 * off-screen canvas, and the draw runs one step of movement and collision. Before that draw, the
 * helper puts a coin, bag or villain where the player will be. The tests cover lift and gravity,
 * scoring and sounds, lives down to the game-over screen, the stored score, and the back dialog
 * that pauses, resumes or leaves.
 */
package app.flow;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.game.audio.SoundManager;
import app.game.view.GameView;

import com.flying.romio.free.robux.R;
import com.ralvira.flyingromio.Activities.GameOverActivity;
import com.ralvira.flyingromio.Activities.MainActivity;
import com.ralvira.flyingromio.Activities.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimerTask;

/** A round of the game, opened from the start screen's Play button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
    /**
     * A full-screen bitmap canvas, so draw(canvas) runs the game's per-frame logic without a
     * window.
     */
    final Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));

    /**
     * Kept so the last test can drive the game screen through pause, stop and destroy.
     */
    ActivityController<MainActivity> controller;

    /**
     * Clicks Play, then builds the game screen from the exact intent the start screen fired, so
     * any extras it carries reach MainActivity.
     */
    MainActivity play() {
        StartActivity start = ScreensTest.start(StartActivity.class);
        start.playButton.performClick();
        Intent intent = shadowOf(start).getNextStartedActivity();
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Runs the work the game screen posted during setup, such as starting the round.
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    /** Puts the first coin, the bag or the first villain where the next tick meets the player. */
    void tick(GameView view, String what) {
        // The target sits 30 px right of the player at the height the player reaches after this
        // tick's velocity, with 10 px more downward.
        int x = view.romioX + 30;
        int y = view.romioY + view.velocityY + 10;
        if (what.equals("coin")) {
            // The item's speed is added because the tick moves it left by that much, so it ends on
            // the target point.
            view.coinOneX = x + view.coinOneSpeedValue;
            view.coinOneY = y;
        } else if (what.equals("bag")) {
            view.coinBagX = x + view.coinBagSpeedValue;
            view.coinBagY = y;
        } else if (what.equals("villain")) {
            view.villenX = x + view.villenSpeedValue;
            view.villenY = y;
        }
        // One draw is one game tick.
        view.draw(canvas);
    }

    @Test
    public void tapLiftsGravityPullsAndHitsScore() {
        MainActivity game = play();
        GameView view = game.gameView;
        assertTrue(view.running);
        // Pinning position and velocity makes the asserted heights exact.
        view.romioY = 800;
        view.velocityY = 0;
        // A single press gives the upward lift.
        view.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 100, 100, 0));
        tick(view, "");
        // The player rises 22 px on the first tick, then 20 px on the next, so gravity eats into
        // the lift each tick.
        assertEquals(778, view.romioY);
        tick(view, "");
        assertEquals(758, view.romioY);
        // Thirty more ticks let gravity win, and the player ends lower than it started, since y
        // grows downward.
        for (int i = 0; i < 30; i++) {
            tick(view, "");
        }
        assertTrue(view.romioY > 800);

        view.romioY = 800;
        view.velocityY = 0;
        tick(view, "coin");
        // A coin is worth 1 and the bag 10, giving 11.
        assertEquals(1, view.score);
        tick(view, "bag");
        assertEquals(11, view.score);
        assertTrue(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.coin));
        assertTrue(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.potely));

        // Each villain hit costs one life, and two hits leave 1.
        tick(view, "villain");
        tick(view, "villain");
        assertEquals(1, view.lives);
        // No game-over screen starts while a life is left.
        assertNull(shadowOf(game).getNextStartedActivity());
        tick(view, "villain");
        assertEquals(0, view.lives);
        assertTrue(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.gameover));
        Intent over = shadowOf(game).getNextStartedActivity();
        assertEquals(GameOverActivity.class.getName(), over.getComponent().getClassName());
        // The final score is written only after posted work runs, and it is stored as a string.
        shadowOf(getMainLooper()).idle();
        assertEquals("11", game.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).getString("Score", null));
    }

    @Test
    public void soundsStayOffWhileTheFlagForbidsThem() {
        // Here isMute=false is the value that silences the game, and the view turns it into
        // soundEnabled=false.
        RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE)
                .edit().putBoolean("isMute", false).commit();
        GameView view = play().gameView;
        assertFalse(view.soundEnabled);
        view.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 100, 100, 0));
        tick(view, "coin");
        assertEquals(1, view.score);
        assertFalse(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.coin));
        // The tap's jump sound is skipped along with the coin sound.
        assertFalse(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.jumpone));
    }

    @Test
    public void backStopsTheRoundNoResumesYesLeavesThroughTheAd() {
        MainActivity game = play();
        // Back pauses the round at once, before either dialog button is pressed.
        game.onBackPressed();
        assertFalse(game.gameView.running);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The negative button resumes the round.
        assertTrue(game.gameView.running);

        game.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The positive button leaves only after the interstitial is closed, not when pressed.
        assertFalse(game.isFinishing());
        ScreensTest.closeAd();
        assertTrue(game.isFinishing());
        // Once the screen is gone, its redraw timer is cancelled.
        controller.pause().stop().destroy();
        // Scheduling on a cancelled java.util.Timer throws IllegalStateException, which proves
        // destroy cancelled it.
        assertThrows(IllegalStateException.class, () -> game.timer.schedule(new TimerTask() {
            public void run() {}
        }, 0));
    }
}
