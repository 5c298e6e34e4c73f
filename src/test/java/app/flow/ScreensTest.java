/*
 * Drives the start, game-over and settings screens through their buttons and checks the intents
 * they fire. Scores and the mute flag are seeded through the shared "sharedPrefs" file. Leaving a
 * screen, playing again, going home or earning goes through an interstitial. That action runs only
 * once closeAd dismisses the ad and idles the main looper. The static MNGAdsFactory.noFill switch
 * makes the ad never fill, and then actions run at once; an @After hook restores it because it is
 * static and outlives each test.
 */
package app.flow;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.flying.romio.free.robux.R;
import com.mngads.MNGAdsFactory;
import com.ralvira.flyingromio.Activities.GameOverActivity;
import com.ralvira.flyingromio.Activities.MainActivity;
import com.ralvira.flyingromio.Activities.SettingActivity;
import com.ralvira.flyingromio.Activities.StartActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start, game-over and settings screens, each driven through its buttons. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Values are stored as strings under "Score" and "High Score", and commit() writes them before
     * the next activity reads them.
     */
    static void putPrefs(String score, String high) {
        RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE)
                .edit().putString("Score", score).putString("High Score", high).commit();
    }

    /** Closes the stand-in interstitial that is showing and runs what its close posted. */
    static void closeAd() {
        // The newest dialog is taken to be the showing interstitial; the isShowing check fails the
        // test if no ad came up.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        // Dismissal only posts the pending action, so the looper must run it before callers check
        // the result.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * setup() runs create, start and resume, and the idle afterwards drains what those callbacks
     * posted.
     */
    static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @After
    public void fill() {
        // noFill is static, so without this reset one test's no-fill mode would leak into the
        // next.
        MNGAdsFactory.noFill = false;
    }

    @Test
    public void startScreenShowsHighScoreAndAsksBeforeExit() {
        putPrefs("3", "42");
        // Only create() is run, so the loading dialog is still up until the looper idles.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).create().get();
        assertEquals("42", start.highScoreText.getText().toString());
        // Each button carries its own animation object; the Play button uses the layout one.
        assertSame(start.leftAnimation, start.settingsButton.getAnimation());
        assertSame(start.layoutAnimation, start.playButton.getAnimation());
        assertSame(start.rightAnimation, start.rateButton.getAnimation());
        assertTrue(start.loadingDialog.isShowing());
        shadowOf(getMainLooper()).idle();
        assertFalse(start.loadingDialog.isShowing());

        // Back asks first, and the negative answer keeps the screen open.
        start.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(start.isFinishing());

        start.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The positive answer still waits for the ad, and only closing it finishes the screen.
        assertFalse(start.isFinishing());
        closeAd();
        assertTrue(start.isFinishing());
    }

    @Test
    public void startScreenButtonsStartTheirIntents() {
        StartActivity start = start(StartActivity.class);
        start.playButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.settingsButton.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        start.shareButton.performClick();
        Intent chooser = shadowOf(start).getNextStartedActivity();
        // Share starts a chooser that wraps the ACTION_SEND intent as an extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.flying.romio.free.robux"));
        start.rateButton.performClick();
        assertEquals("market://details?id=com.flying.romio.free.robux", shadowOf(start).getNextStartedActivity().getDataString());
        start.policyButton.performClick();
        assertTrue(shadowOf(start).getNextStartedActivity().getDataString().endsWith("privacy-policy.html"));
    }

    @Test
    public void gameOverStoresNewBestAndLeavesThroughTheAd() {
        // The score 57 beats the stored best of 40, so both lines show 57.
        putPrefs("57", "40");
        GameOverActivity over = start(GameOverActivity.class);
        assertEquals("Score : 57", ((TextView) over.findViewById(R.id.tvScore)).getText().toString());
        assertEquals("High Score : 57", ((TextView) over.findViewById(R.id.tvHighScore)).getText().toString());

        over.findViewById(R.id.btnPlayAgain).performClick();
        // Play again starts nothing until the ad closes.
        assertNull(shadowOf(over).getNextStartedActivity());
        closeAd();
        Intent again = shadowOf(over).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        // The new game clears the old task instead of stacking on it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, again.getFlags());

        // Drains anything left from the previous action before the next button is pressed.
        shadowOf(getMainLooper()).idle();
        over.findViewById(R.id.imgbtnhome).performClick();
        closeAd();
        assertEquals(StartActivity.class.getName(), shadowOf(over).getNextStartedActivity().getComponent().getClassName());

        shadowOf(getMainLooper()).idle();
        over.findViewById(R.id.btnEarn).performClick();
        closeAd();
        // Earn runs through the ad but neither starts a screen nor finishes this one.
        assertNull(shadowOf(over).getNextStartedActivity());
        assertFalse(over.isFinishing());

        shadowOf(getMainLooper()).idle();
        over.onBackPressed();
        closeAd();
        assertTrue(over.isFinishing());
    }

    @Test
    public void gameOverKeepsAHigherBest() {
        // A score of 5 is below the best of 40, so 40 stays.
        putPrefs("5", "40");
        GameOverActivity over = start(GameOverActivity.class);
        assertEquals("High Score : 40", ((TextView) over.findViewById(R.id.tvHighScore)).getText().toString());
    }

    @Test
    public void settingsVolumeSwitchesIconAndFlagAndBackLeaves() {
        SettingActivity settings = start(SettingActivity.class);
        ImageButton volume = settings.volumeButton;
        // getCreatedFromResId tells which drawable resource the icon came from.
        assertEquals(R.drawable.ic_volumeup, shadowOf(volume.getDrawable()).getCreatedFromResId());
        volume.performClick();
        assertEquals(R.drawable.ic_volumeoff, shadowOf(volume.getDrawable()).getCreatedFromResId());
        // The first click shows the "off" icon and stores isMute as false; the second click flips
        // both back.
        assertFalse(settings.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).getBoolean("isMute", true));
        volume.performClick();
        assertTrue(settings.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).getBoolean("isMute", false));

        // The settings back button also waits for the ad.
        settings.backButton.performClick();
        closeAd();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void noFillClosesTheLoadingDialogAndRunsActionsAtOnce() throws Exception {
        // With no fill the loading dialog is gone right after setup, and showInterstitialAds calls
        // its action synchronously.
        MNGAdsFactory.noFill = true;
        StartActivity start = start(StartActivity.class);
        assertFalse(start.loadingDialog.isShowing());
        // An array holds the flag because the lambda cannot assign a local variable.
        boolean[] ran = {false};
        start.showInterstitialAds(() -> {
            ran[0] = true;
            return null;
        });
        assertTrue(ran[0]);
    }

    @Test
    public void settingsBackWithoutAdLeavesAtOnce() {
        MNGAdsFactory.noFill = true;
        SettingActivity settings = start(SettingActivity.class);
        // With no fill, back finishes at once, and the ad factory is still created.
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        assertNotNull(settings.interstitialFactory);
    }
}
