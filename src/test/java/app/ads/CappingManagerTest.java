/*
 * Tests CappingManager over a SharedPreferencesCappingStore on the "capping" preferences. Each run
 * is written as a string, with Y where checkCapping returns false and N where it returns true. The
 * tests check the pattern each CappingSettings gives, that counters persist across managers and
 * stay apart per placement, and that stored JSON lacking fields is replaced.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CappingManagerTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("capping", Context.MODE_PRIVATE);

    private String run(CappingManager manager, String placement, CappingSettings settings, int n) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < n; i++) {
            out.append(manager.checkCapping(placement, settings) ? 'N' : 'Y');
        }
        return out.toString();
    }

    @Test
    public void shiftsThenCappedRunsThenOnePassAndCountersPersist() {
        CappingSettings settings = new CappingSettings(2, 1, 0, 0);
        // A second manager on the same store must load the counters the first one left: capping 1
        // and cappingShift 0.
        assertEquals("YN", run(new CappingManager(new SharedPreferencesCappingStore(prefs)), "home", settings, 2));

        CappingManager next = new CappingManager(new SharedPreferencesCappingStore(prefs));
        CappingConfig counters = next.getCapping("home", settings);
        assertEquals(1, counters.capping);
        assertEquals(0, counters.cappingShift);
        // After the reload, the pattern repeats every three checks.
        assertEquals("NYNNYN", run(next, "home", settings, 6));
        // Another placement keeps its own counters.
        assertEquals("YNNY", run(next, "level", settings, 4));
    }

    @Test
    public void periodOfPassesThenDelayInSeconds() {
        CappingManager manager = new CappingManager(new SharedPreferencesCappingStore(prefs));
        CappingSettings settings = new CappingSettings(0, 0, 2, 60);
        // Two passes, then capped until 60 seconds have passed since cappingPeriodStartDate.
        assertEquals("YYNN", run(manager, "p", settings, 4));

        CappingConfig counters = manager.getCapping("p", settings);
        // Moving the start back 59,000 ms leaves one second of the delay, so the result is still
        // N. Another 1,000 ms completes the 60 seconds and a new period of two passes begins. This
        // relies on getCapping returning the counters the manager itself uses.
        counters.cappingPeriodStartDate -= 59_000;
        assertEquals("N", run(manager, "p", settings, 1));
        counters.cappingPeriodStartDate -= 1_000;
        assertEquals("YYNN", run(manager, "p", settings, 4));

        // A period of one pass starts its delay again after each pass.
        settings = new CappingSettings(0, 0, 1, 60);
        assertEquals("YN", run(manager, "one", settings, 2));
        manager.getCapping("one", settings).cappingPeriodStartDate -= 60_000;
        assertEquals("YN", run(manager, "one", settings, 2));
    }

    @Test
    public void unreadableSavedCountersStartAfresh() {
        // The stored JSON holds only capping; the manager must discard it and save fresh counters
        // with cappingShift 0.
        prefs.edit().putString("madvertise_current_capping" + "home", "{\"capping\":1}").apply();
        CappingManager manager = new CappingManager(new SharedPreferencesCappingStore(prefs));
        assertEquals("NYN", run(manager, "home", new CappingSettings(1, 0, 0, 0), 3));
        assertTrue(prefs.getString("madvertise_current_capping" + "home", "").contains("\"cappingShift\":0"));
    }
}
