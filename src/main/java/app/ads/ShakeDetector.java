/*
 * Opens a debug popup, built from the queued ad debug entries, when the device is shaken for about
 * two seconds. The detector registers itself on the accelerometer when it is built and turns each
 * reading into a g-force. A reading above 3.5 g starts a timer; a later strong reading between
 * 2000 and 2500 ms after it fires the popup, while one after 2500 ms starts over. Firing passes
 * through a chain of gates: a context, debug mode, screen on, app in foreground, a non-empty
 * queue, no popup already showing, and overlay permission.
 */
package app.ads;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.debug.DebugPopupView;
import app.utils.Utils;

import d.a0.AdLog;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class ShakeDetector implements SensorEventListener {

    public Long shakeStartTime;
    public Context context = null;
    public DebugPopupView popup;


    public static ShakeDetector instance;
    /**
     * The context is used only when the first instance is created; later calls return that
     * instance unchanged.
     */
    public static ShakeDetector getInstance(Context context) {
        if (instance == null) {
            return instance = new ShakeDetector(context);
        }
        return instance;
    }

    public ShakeDetector(Context context)
    {
        this.context = context;
        queue = new LinkedList<>();
        // Listen to the accelerometer for shakes.
        SensorManager sensorManager = context != null ? (SensorManager) context.getSystemService(Context.SENSOR_SERVICE) : null;
        // Without a context or sensor service the detector never receives readings, so it stays
        // inert.
        if (sensorManager != null) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        }
    }

    // Queue to save ad-debug
    public Queue<AdDebugInfo> queue;

    public static final Integer sensitivityLevel = 3;

    public String tag = ShakeDetector.class.getSimpleName();

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] acceleration = { 0, 0, 0 };

        acceleration[0] = event.values[0];
        acceleration[1] = event.values[1];
        acceleration[2] = event.values[2];

        // Movement
        float x = acceleration[0] / SensorManager.GRAVITY_EARTH;
        float y = acceleration[1] / SensorManager.GRAVITY_EARTH;
        float z = acceleration[2] / SensorManager.GRAVITY_EARTH;

        // Calculate the G-force
        double gForce = Math.sqrt(x * x + y * y + z * z);

        // Dividing by standard gravity makes a device at rest read about 1 g, so only a hard shake
        // passes 3.5; weaker readings are ignored and do not reset the timer.
        if (gForce > 3.5d) {
            long now = System.currentTimeMillis();
            // remember when the shake started
            if (shakeStartTime == null) {
                shakeStartTime = now;
            }

            // Example: strong readings at 0, 1200 and 2300 ms fire at 2300. If the next strong
            // reading after 0 comes at 2700 ms instead, the timer resets and the following strong
            // reading starts a new attempt.
            if(now - shakeStartTime >= 2000 && now - shakeStartTime <= 2500)
            {
                // reset shake start time
                shakeStartTime = null;

                // The start time is already cleared, so a missing context simply drops this shake.
                if (context == null) {return;}
                {
                    // The popup is only considered in debug logging mode.
                    if(AdLog.debugMode) {
                        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                        // without an activity manager the app is treated as being in the foreground
                        boolean isInBackground = activityManager != null;
                        if (activityManager != null) {
                            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                            // The app counts as foreground if any foreground-importance process
                            // lists its package name.
                            for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppProcesses) {
                                if (runningAppProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                    for (String activeProcess : runningAppProcess.pkgList) {
                                        if (activeProcess.equals(context.getPackageName())) {
                                            isInBackground = false;
                                        }
                                    }
                                }
                            }
                        }
                        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

                        // A missing power service counts as screen off.
                        boolean isScreenOn = powerManager != null && powerManager.isInteractive();

                        if (!isScreenOn) {
                            AdLog.log(
                                    0,
                                    tag,
                                    "is Screen off don't show popup");
                        } else if (!isInBackground) {
                            if (queue != null && !queue.isEmpty()) {
                                // A fresh popup is built from the queue for each show, but only
                                // when none is currently showing.
                                if (popup == null || !popup.isShowing) {
                                     popup = new DebugPopupView(context, queue);
                                     // Without a window manager the popup cannot be attached, so
                                     // nothing is shown.
                                     if(!popup.isShowing && popup.windowManager != null) {
                                         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                             // Check if we have permission
                                             if(!Settings.canDrawOverlays(popup.context)) {
                                                 // Opens the system screen where the user can allow
                                                 // drawing over other apps, then gives up on this
                                                 // shake; a later shake tries again.
                                                 Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(Utils.newBuilderFromString("package:").append(popup.context.getPackageName()).toString()));
                                                 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                 popup.context.startActivity(intent);
                                                 return;
                                             }
                                         } else {
                                             // Before Android 6.0, check the manifest permission
                                             boolean granted = ContextCompat.checkSelfPermission(popup.context, Manifest.permission.SYSTEM_ALERT_WINDOW) ==
                                                     PackageManager.PERMISSION_GRANTED;
                                             if (!granted) {
                                                 return;
                                             }
                                         }

                                         // Add a half-transparent background behind the popup.
                                         WindowManager.LayoutParams surfaceLayoutParams = popup.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                         surfaceLayoutParams.gravity = Gravity.CENTER;
                                         surfaceLayoutParams.alpha = 0.5f;
                                         // The dimmed full-screen background goes in first, so the
                                         // popup added next is stacked above it.
                                         popup.windowManager.addView(popup.backgroundView, surfaceLayoutParams);

                                         // Configure the layout parameters of the popup
                                         WindowManager.LayoutParams popupWindowLayoutParams = popup.createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                         popupWindowLayoutParams.gravity = Gravity.CENTER ;

                                         // Add the popup on the WindowManager.
                                         popup.windowManager.addView(popup, popupWindowLayoutParams);
                                     }
                                }
                            }
                        } else {
                            AdLog.log(
                                    0,
                                    tag,
                                    "is background don't show popup");
                        }
                    }
                }
            } else if(now - shakeStartTime >= 2500){
                shakeStartTime = null;
            }

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
