/*
 * Tests PopupState's canShow, which enforces a five-second gap after lastShownTime and honours
 * paused. Also tests isCurrentPlacement, which matches only when an ads factory is set, the class
 * name is the activity's, and the placement is the same.
 */
package app.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mngads.MNGAdsFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupStateTest {
    @Test
    public void canShowKeepsFiveSecondsAndHonoursPaused() {
        PopupState state = new PopupState();
        assertTrue(state.canShow());
        // Four seconds ago is inside the gap; moving it back 1,500 ms more gives 5.5 seconds,
        // which is past it.
        state.lastShownTime = System.currentTimeMillis() - 4_000;
        assertFalse(state.canShow());
        state.lastShownTime -= 1_500;
        assertTrue(state.canShow());
        state.paused = true;
        assertFalse(state.canShow());
    }

    @Test
    public void currentPlacementOnlyWhileFactoryIsSet() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        PopupState state = new PopupState();
        state.className = Activity.class.getName();
        state.placement = "/home";
        assertFalse(state.isCurrentPlacement(activity, "/home"));
        state.adsFactory = new MNGAdsFactory(activity);
        assertTrue(state.isCurrentPlacement(activity, "/home"));
        assertFalse(state.isCurrentPlacement(activity, "/level"));
        // A null placement never matches.
        assertFalse(state.isCurrentPlacement(activity, null));
        // Changing only the class name must stop the match.
        state.className = "other.Screen";
        assertFalse(state.isCurrentPlacement(activity, "/home"));
    }
}
