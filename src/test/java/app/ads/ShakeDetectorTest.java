/*
 * Tests ShakeDetector against Robolectric's sensor, window, power, activity and settings shadows.
 * A shake is two 40 m/s² accelerometer readings, with the start time moved back between them. A
 * 2.2 s hold, with debug mode on, overlay permission granted, an AdDebugInfo queued, an
 * interactive screen and a foreground app, adds a dimmed background window and a DebugPopupView
 * listing the queue. Without the permission it opens the overlay settings instead, and every other
 * tested case shows nothing.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.debug.DebugPopupView;

import com.mngads.util.MNGFrame;
import com.mngads.util.MNGPreference;

import d.a0.AdLog;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    /**
     * Added to the shadow sensor manager in setUp, before the detector is built.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private ShakeDetector detector;

    @Before
    public void setUp() {
        // debugMode is static; tearDown turns it off so it does not leak into other tests.
        AdLog.debugMode = true;
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(sensors).addSensor(accelerometer);
        detector = new ShakeDetector(app);
        // One queued entry, so the popup has a row to show.
        detector.queue.add(new AdDebugInfo("/home", new MNGPreference(), "banner loaded", new MNGFrame(320, 50), app));
    }

    @After
    public void tearDown() {
        AdLog.debugMode = false;
    }

    /** Two readings of 4 g, the second held msAfter the first. */
    private void shake(long msAfter) {
        // Clearing the start time makes the first reading begin a new shake. That reading must set
        // shakeStartTime, or the subtraction below fails on a null.
        detector.shakeStartTime = null;
        reading(40f);
        // Back-dating the start makes the second reading look msAfter later without waiting.
        detector.shakeStartTime -= msAfter;
        reading(40f);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void reading(float x) {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {x, 0f, 0f}).build());
    }

    private List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    @Test
    public void shakeOpensPopupOverDimmedBackgroundUntilClosed() {
        shake(2_200);
        List<View> views = windows();
        // The background window comes first at half alpha, then the popup, whose first row is the
        // queued entry's toString.
        assertEquals(2, views.size());
        DebugPopupView popup = detector.popup;
        assertEquals(popup.backgroundView, views.get(0));
        assertEquals(0.5f, ((WindowManager.LayoutParams) views.get(0).getLayoutParams()).alpha, 0f);
        assertEquals(popup, views.get(1));
        assertEquals(detector.queue.peek().toString(), ((TextView) popup.list.getChildAt(0)).getText().toString());

        // A second shake while the popup is showing must not open another one.
        shake(2_200);
        assertEquals(2, windows().size());
        assertEquals(popup, detector.popup);

        // Closing must remove both windows and clear isShowing.
        popup.close();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, windows().size());
        assertFalse(popup.isShowing);
    }

    @Test
    public void withoutOverlayPermissionOpensItsSetting() {
        ShadowSettings.setCanDrawOverlays(false);
        shake(2_200);
        assertEquals(0, windows().size());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        // The settings intent targets this app's own package.
        assertEquals("package:" + app.getPackageName(), intent.getDataString());
    }

    @Test
    public void showsNothingForShortOrLongShakeFlagOffEmptyQueueScreenOffOrBackground() {
        // Holds of 1.9 s and 2.6 s are both rejected, while 2.2 s is accepted in the other tests.
        shake(1_900);
        shake(2_600);
        AdLog.debugMode = false;
        shake(2_200);
        AdLog.debugMode = true;
        detector.queue.clear();
        shake(2_200);
        // Refilled so the remaining cases can fail only on screen state and then on app
        // importance.
        detector.queue.add(new AdDebugInfo("/home", null, "info", null, app));
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        shake(2_200);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(true);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        // A cached importance for this package must make the app count as in the background.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        process.pkgList = new String[] {app.getPackageName()};
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        shake(2_200);
        assertEquals(0, windows().size());
        assertNull(detector.popup);
    }
}
