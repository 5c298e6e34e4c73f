/*
 * Measures whether and for how long an ad view is visible, then reports an impression and the
 * viewability times. startTracking registers a draw listener and an attach listener, and each draw
 * calls checkViewability. That method records a snapshot whenever the view's size, percent or
 * alpha changes, judges it against the response's viewability settings, and starts an
 * ImpressionTimer thread while visible or interrupts it when not. The timer calls the listener
 * once and sets impressionSent, after which no timer starts again. stop sums the visible time from
 * the snapshot timestamps, pings the viewability URL with it, and removes the listeners.
 */
package app.viewability.impression;

import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;

import app.tracking.UrlPingThread;

import com.mngads.sdk.perf.request.MNGRequestAdResponse;
import com.mngads.sdk.perf.viewability.MAdvertiseViewability.MAdvertiseViewabilitySettings;

import java.util.ArrayList;

public class ViewabilityTracker {
    public final View view;
    public final MNGRequestAdResponse response;
    // Written by the timer thread and read on the UI thread.
    public volatile boolean impressionSent;
    /**
     * Set by the first stop, so the viewability ping is sent only once.
     */
    public boolean stopped;
    public final ImpressionListener listener;
    /**
     * Null when no timer is running; checkViewability checks this to decide whether to start a new
     * timer.
     */
    public volatile Thread timerThread;
    public ArrayList<ViewSnapshot> snapshots = new ArrayList<>();
    public ViewTreeObserver.OnDrawListener drawListener;
    public View.OnAttachStateChangeListener attachListener;
    /**
     * Milliseconds of visible time banked by interrupted timers; nothing here resets it, so
     * visibility before a hide counts toward the impression.
     */
    public volatile long accumulatedTime;


    /**
     * Creates a new [ViewabilityTracker] for the given [view] using the [response] as
     * source of ad configuration and call the [listener] if the impression has
     * been requested.
     */
    public ViewabilityTracker(View view, MNGRequestAdResponse response,
                              ImpressionListener listener) {
        this.view = view;
        view.setWillNotDraw(false);
        this.response = response;
        this.listener = listener;
    }

    public final void startTracking() {
        if (drawListener == null) {
            drawListener = new DrawListener(this);
        }

        // Removing before adding keeps a repeated call, such as one from each reattach, from
        // registering the same listener twice.
        view.getViewTreeObserver().removeOnDrawListener(drawListener);
        view.getViewTreeObserver().addOnDrawListener(drawListener);

        if (attachListener == null) {
            attachListener = new ViewAttachListener(this);
        }

        view.removeOnAttachStateChangeListener(attachListener);
        view.addOnAttachStateChangeListener(attachListener);
    }

    public final void stopTimer() {
        if (timerThread != null) {
            // The interrupt makes the timer bank its elapsed time; clearing the field lets the
            // next visible check start a fresh timer.
            timerThread.interrupt();
            timerThread = null;
        }
    }

    public final void checkViewability() {
        boolean visible = false;

        // A zero-size or hidden view counts as not visible, which cancels a running timer. It adds a
        // snapshot only to end a visible one.
        if (view.getWidth() != 0 && view.getHeight() != 0 && view.isShown()) {
            ViewSnapshot snapshot = new ViewSnapshot(view);
            boolean unique = true;

            if (snapshots.size() > 0) {
                ViewSnapshot last = snapshots.get(snapshots.size() - 1);
                /*
                * Compares width, height, percent and alpha. We consider that the snapshots are
                * equal if all these properties are equal.
                */
                unique = last.getWidth() != snapshot.getWidth()
                        || last.getHeight() != snapshot.getHeight()
                        || last.percent != snapshot.percent
                        || last.alpha != snapshot.alpha;

                // An unchanged snapshot is not stored, and the last stored state stands.
                visible = last.visible;
            }

            if (unique) {
                snapshots.add(snapshot);
                MAdvertiseViewabilitySettings settings = response != null ? response.viewabilitySettings : null;

                if (settings != null) {
                    // Example: with minimums of 300 by 250, 50 percent and alpha 0.5, a 320 by 250
                    // snapshot at 60 percent and alpha 1 is visible, while the same snapshot at 40
                    // percent is not.
                    boolean validSize = snapshot.getWidth() >= settings.minWidth
                            && snapshot.getHeight() >= settings.minHeight;

                    boolean validPercent = snapshot.percent >= settings.minPercent;
                    boolean validAlpha = snapshot.alpha >= settings.minAlpha;

                    visible = validSize && validPercent && validAlpha;

                    snapshot.visible = visible;
                } else {
                    // Without settings, any snapshot with non-negative percent and alpha counts as
                    // visible.
                    visible = snapshot.percent >= 0 && snapshot.alpha >= 0;
                    snapshot.visible = visible;
                }
            }
        } else if (snapshots.size() > 0 && snapshots.get(snapshots.size() - 1).visible) {
            // Nothing of a hidden view is on screen, so the next shown frame never equals it.
            ViewSnapshot hidden = new ViewSnapshot(view);
            hidden.size = new Pair<>(0, 0);
            hidden.percent = 0;
            // This snapshot keeps visible false, so stop stops counting visible time at its
            // timestamp.
            snapshots.add(hidden);
        }

        // After the impression is sent, visibility changes no longer start or stop timers.
        if (!impressionSent) {
            if (visible && timerThread == null) {
                MAdvertiseViewabilitySettings settings = this.response != null
                        ? this.response.viewabilitySettings : null;
                timerThread = new Thread(new ImpressionTimer(this,
                        System.currentTimeMillis(),
                        settings != null ? (int) (settings.duration * 1000) : 0));
                timerThread.start();
            } else if (!visible && timerThread != null) {
                timerThread.interrupt();
                timerThread = null;
            }
        }
    }

    /**
     * Stops the tracking process and removes all listeners from the associated view.
     */
    public void stop() {
        // The timer is stopped on every call, even after the report was sent.
        stopTimer();

        if (!stopped) {
            stopped = true;

            if (this.response != null) {
                long now = System.currentTimeMillis();
                int visibilityDurationMs = 0;

                for (int i = 0; i < snapshots.size(); i++) {
                    ViewSnapshot snapshot = snapshots.get(i);

                    if (snapshot.visible) {
                        // Each visible snapshot counts until the next snapshot, or until now for
                        // the last one. Example: visible at 0 ms, hidden at 1000, visible at 3000
                        // and stopped at 4000 gives 2000 ms visible and 4000 ms total, sent as 2.0
                        // and 4.0.
                        visibilityDurationMs += (i + 1 < snapshots.size())
                                ? (int) (snapshots.get(i + 1).timestamp - snapshot.timestamp)
                                : (int) (now - snapshot.timestamp);
                    }
                }

                float visibilityDuration = visibilityDurationMs / 1000f;
                float totalDuration = snapshots.size() != 0
                        ? (now - snapshots.get(0).timestamp) / 1000f : 0f;

                synchronized (this.response) {
                    String url = this.response.viewabilityUrl;
                    if (url != null) {
                        String pingUrl = url.replace("mngads:viewabilityperiod", String.valueOf(visibilityDuration))
                                .replace("mngads:viewabilitytotalperiod", String.valueOf(totalDuration));
                        new UrlPingThread(pingUrl).start();
                    }
                }
            }

            snapshots.clear();
        }

        if (drawListener != null) {
            view.getViewTreeObserver().removeOnDrawListener(drawListener);
            drawListener = null;
        }

        if (attachListener != null) {
            view.removeOnAttachStateChangeListener(attachListener);
            attachListener = null;
        }
    }


    public interface ImpressionListener {
        /**
         * Called once the view has met the viewability requirements long enough
         * for an impression.
         */
        void onImpressionRequested(View v);
    }

}
