/*
 * Robolectric tests expecting that taps on the player controls toggle their fade, that its first
 * child calls play or pause according to the playing flag, that each button reaches its own
 * listener, and that a dispatcher of kind 4 throws NullPointerException when clicked.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import media.player.ui.video.controls.PlayerControls;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickDispatcherTest {
    /**
     * JUnit builds a fresh instance for each test, so every test gets its own activity, controls
     * and empty call list.
     */
    final Activity activity = Robolectric.setupActivity(Activity.class);
    final PlayerControls controls = new PlayerControls(activity);
    final List<String> calls = new ArrayList<>();

    void tapControls(float alpha) {
        controls.performClick();
        // Idling the main looper for a second lets delayed fade work run before alpha is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(alpha, controls.getAlpha(), 0f);
        // The visibility flag must agree with alpha: visible exactly when alpha is above zero.
        assertEquals(alpha > 0, controls.fadeController.visible);
    }

    @Test
    public void eachKindDrivesTheControls() {
        activity.setContentView(controls);
        // First tap is expected to hide the controls, second to show them again.
        tapControls(0f);
        tapControls(1f);
        controls.player = new PlayerControls.Player() {
            public void play() {
                calls.add("play");
            }

            public void pause() {
                calls.add("pause");
            }
        };
        // With playing still false this click must record "play"; after the flag flips, the same
        // click must record "pause".
        controls.getChildAt(0).performClick();
        controls.playing = true;
        controls.getChildAt(0).performClick();
        // Recording "?" for any other view makes the final list also check which view each
        // listener receives.
        controls.primaryClickListener = v -> calls.add(v == controls.primaryButton ? "primary" : "?");
        controls.secondaryClickListener = v -> calls.add(v == controls.secondaryButton ? "secondary" : "?");
        controls.primaryButton.performClick();
        controls.secondaryButton.performClick();
        assertEquals(Arrays.asList("play", "pause", "primary", "secondary"), calls);
    }

    @Test
    public void unknownKindFails() {
        assertThrows(NullPointerException.class, () -> new ClickDispatcher(4, controls).onClick(controls));
    }
}
